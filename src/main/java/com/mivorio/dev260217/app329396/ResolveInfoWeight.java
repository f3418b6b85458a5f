/*
 * Orders, compares and hashes entries by weight alone, ignoring resolveInfo, so the heaviest sort
 * first and two entries with the same weight count as equal; resolveInfo appears only in toString.
 */
package com.mivorio.dev260217.app329396;

import android.content.pm.ResolveInfo;

import java.math.BigDecimal;

/**
 * Pairs a ResolveInfo with the weight used to sort it.
 */
public final class ResolveInfoWeight implements Comparable
{
	public float weight;
	public final ResolveInfo resolveInfo;
	final ShareIntentBuilder owner;
	
	public ResolveInfoWeight(ShareIntentBuilder builder, ResolveInfo info) 
	{
		owner = builder;
		resolveInfo = info;
	}

	@Override
	public int compareTo(Object other)
	{
		// Subtracts this weight's bit pattern from the other's, giving descending order; for
		// non-negative floats the bit patterns rise with the value, so weights 2.0 and 1.0 sort
		// 2.0 first.
		return Float.floatToIntBits(((ResolveInfoWeight)other).weight) - Float.floatToIntBits(weight);
	}

	@Override
	public boolean equals(Object obj)
	{
		boolean returnVal = true;
		if (this == obj)
		{
			returnVal = true;
		}
		else if (obj == null)
		{
			returnVal = false;
		}
		else if (getClass() != obj.getClass())
		{
			returnVal = false;
		}
		else
		{
			ResolveInfoWeight other = (ResolveInfoWeight) obj;
			if (Float.floatToIntBits(weight) != Float.floatToIntBits(other.weight))
			{
				returnVal = false;
			}
		}
		return returnVal;
	}

	@Override
	public int hashCode()
	{
		int prime = 31;
		int returnVal = 1;
		returnVal = Float.floatToIntBits(weight) + prime;
		return returnVal;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		builder.append("resolveInfo:").append(resolveInfo.toString());
		// BigDecimal prints the float's exact binary value, e.g. 0.1f shows as
		// 0.100000001490116119384765625.
		builder.append("; weight:").append(new BigDecimal(weight));
		builder.append("]");
		return builder.toString();
	}
}

package com.mivorio.dev260217.app329396;

/**
 * Only the type of fields that nothing assigns.
 */
public abstract class QuaternaryBannerNetwork extends AdNetwork
{
}

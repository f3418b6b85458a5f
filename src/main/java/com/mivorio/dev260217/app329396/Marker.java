package com.mivorio.dev260217.app329396;

/**
 * Empty marker interface with no methods.
 */
public interface Marker
{
}

package com.mivorio.dev260217.app329396;

/**
 * Only the type of fields that nothing assigns.
 */
public abstract class TertiaryBannerNetwork extends AdNetwork
{
}

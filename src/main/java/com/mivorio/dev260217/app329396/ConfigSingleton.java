package com.mivorio.dev260217.app329396;

public final class ConfigSingleton
{
    /**
     * Lets ConfigSingletonHolder build the instance.
     */
    ConfigSingleton() {
    }
}

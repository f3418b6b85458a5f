package com.mivorio.dev260217.app329396;

public final class ConfigSingleton
{
    private ConfigSingleton() {
    }

    /**
     * Lets ConfigSingletonHolder build the instance. The byte argument is ignored.
     */
    ConfigSingleton(byte unused) {
        this();
    }
}

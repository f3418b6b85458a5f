/*
 * Holds the one ConfigSingleton, created when this holder first loads.
 */
package com.mivorio.dev260217.app329396;

final class ConfigSingletonHolder
{
    public final static ConfigSingleton instance = new ConfigSingleton();
}

/*
 * Final class with no members; it holds no state or behaviour.
 */
package com.mivorio.dev260217.app329396;

public final class Placeholder {
}

package jp.belranex.LIB.CORE;

/**
 * Handed to every scene by GameSystem; the scenes only pass it along.
 */
public class FunctionalView {
}

/*
 * Declares a class in the app package with no fields, methods or constructors of its own.
 */
package io.grammar.german.german_a1_custom;

public class InterstitialAdActivity {
}

package io.grammar.german.german_a1_custom;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that a back press from MainActivity3's topic list opens.
 */
public class MainActivity2 extends AppCompatActivity {
}

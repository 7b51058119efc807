package co.mobiwise.materialintro.shape;

/**
 * Stand-in for the walkthrough library's focus size (the library is not served). MINIMUM fits the
 * focus tightly around the target.
 */
public enum Focus {
    MINIMUM
}

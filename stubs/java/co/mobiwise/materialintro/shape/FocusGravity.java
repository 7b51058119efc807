package co.mobiwise.materialintro.shape;

/**
 * Stand-in for the walkthrough library's focus position (the library is not served). CENTER puts
 * the focus on the middle of the target.
 */
public enum FocusGravity {
    CENTER
}

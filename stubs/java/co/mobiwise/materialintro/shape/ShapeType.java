package co.mobiwise.materialintro.shape;

/**
 * Stand-in for the walkthrough library's focus shape (the library is not served).
 */
public enum ShapeType {
    CIRCLE
}

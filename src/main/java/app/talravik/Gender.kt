/*
 * Two-value gender choice, which RequestCard allows to be absent as null.
 */
package app.talravik

enum class Gender {
    MALE,
    FEMALE
}

package scope.lookup

/**
 * Something that's positioned at a particular file path and line/column position.
 */
public interface PositionedElement {
    /**
     * Path of the file holding this element, reported together with its position.
     */
    public val filePath: String
    public val position: Position
}

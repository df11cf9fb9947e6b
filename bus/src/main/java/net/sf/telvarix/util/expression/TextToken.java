/*
 * Fixed text between the placeholders of an expression, appended to its value unchanged.
 */
package net.sf.telvarix.util.expression;

/**
 * Constant text.
 */
public class TextToken implements Token {

    private final String text;

    public TextToken(String text) {
        this.text = text;
    }

    @Override
    public void accept(TokenVisitor visitor) {
        visitor.visitTextToken(this);
    }

    public String getText() {
        return text;
    }

}

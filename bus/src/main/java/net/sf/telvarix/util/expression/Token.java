package net.sf.telvarix.util.expression;

/**
 * Part of an expression.
 */
public interface Token {

    /**
     * Calls the visitor's method for this kind of token.
     *
     * @param visitor
     *            Visitor
     */
    void accept(TokenVisitor visitor);

}

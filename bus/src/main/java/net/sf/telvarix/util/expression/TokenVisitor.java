package net.sf.telvarix.util.expression;

/**
 * Visitor of the tokens of an expression.
 *
 * @see Expression#visitTokensWith(TokenVisitor)
 */
public interface TokenVisitor {

    void visitKeyToken(KeyToken keyToken);

    void visitTextToken(TextToken textToken);

    void visitValueToken(ValueToken valueToken);

}

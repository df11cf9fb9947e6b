package net.sf.telvarix.util.expression;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Key of a resource bundle, written <code>#{bundle:key}</code>.
 */
public class KeyToken implements Token {

    private final String bundle;

    private final String key;

    public KeyToken(String bundle, String key) {
        this.bundle = bundle;
        this.key = key;
    }

    @Override
    public void accept(TokenVisitor visitor) {
        visitor.visitKeyToken(this);
    }

    /**
     * @param locale
     *            Locale of the bundle
     * @return Text of the key in the bundle
     */
    public String getText(Locale locale) {
        return ResourceBundle.getBundle(bundle, locale).getString(key);
    }

}

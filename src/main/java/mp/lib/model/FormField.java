/*
 * Serializable holder for one payment form field: a name, a mutable value, a required flag and a
 * Pattern, which this class only stores and returns.
 */
package mp.lib.model;

import java.io.Serializable;
import java.util.regex.Pattern;

public class FormField implements Serializable {

    /**
     * The only field with a setter; name, required and pattern are fixed at construction.
     */
    private String value;
    private String name;
    private boolean required;
    private Pattern pattern;

    public FormField(String name, String value, boolean required, Pattern pattern) {
        this.name = name;
        this.value = value;
        this.required = required;
        this.pattern = pattern;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Pattern getPattern() {
        return pattern;
    }

    public String getValue() {
        return value;
    }

    public boolean isRequired() {
        return required;
    }

}

// Stand-in for the AwesomeValidation library (not served by any registry): regex checks on
// EditTexts, with the message of each failing field shown in the chosen style.
package com.basgeekball.awesomevalidation;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {

    private final ValidationStyle style;
    private final List<EditText> fields = new ArrayList<>();
    private final List<Pattern> patterns = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }

    public void addValidation(EditText field, String regex, String errMsg) {
        fields.add(field);
        patterns.add(Pattern.compile(regex));
        errors.add(errMsg);
    }

    /** Checks every field's whole text; true only when all match. */
    public boolean validate() {
        boolean valid = true;
        for (int i = 0; i < fields.size(); i++) {
            boolean ok = patterns.get(i).matcher(fields.get(i).getText()).matches();
            style.mark(fields.get(i), ok ? null : errors.get(i));
            valid &= ok;
        }
        return valid;
    }
}

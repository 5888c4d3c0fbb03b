// Stand-in for ValidationStyle of the AwesomeValidation library (not served by any registry):
// how a failing field shows its message.
package com.basgeekball.awesomevalidation;

import android.widget.EditText;

public enum ValidationStyle {
    /** The message is the field's own error, cleared once the field passes. */
    BASIC;

    void mark(EditText field, String error) {
        field.setError(error);
    }
}

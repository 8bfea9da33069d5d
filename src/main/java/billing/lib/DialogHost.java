package billing.lib;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Shows the payment dialogs and makes their views in the host's style.
 */
public interface DialogHost {

    Dialog showDialog(String header, String[] texts, View content, DialogInterface.OnCancelListener cancelListener);

    CheckBox createCheckBox();

    RadioButton createRadioButton();

    Spinner createSpinner();

    EditText createEditText();

    TextView createTextView();
}

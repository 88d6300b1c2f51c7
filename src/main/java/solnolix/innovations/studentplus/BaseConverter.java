/*
 * Runs a number-base converter screen with two panels that share one input field. The simple panel
 * takes the source and target bases from two sets of radio buttons, scans the input for digits,
 * then parses and prints it with the Integer helpers, or with BigInteger for hexadecimal to
 * binary. The Plus panel reads both bases as typed numbers and converts with Integer.parseInt and
 * Integer.toString. A mode button swaps which panel's views are visible and keeps the current mode
 * in its own label. Results appear as "Ans = " followed by the digits, and errors appear as
 * Snackbars on the root layout.
 */
package solnolix.innovations.studentplus;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import java.math.BigInteger;

import me.omidh.liquidradiobutton.LiquidRadioButton;

public class BaseConverter extends AppCompatActivity {
    /**
     * Holds the Plus panel's pending error text. The Plus press handler sets it only in its catch,
     * shows it only when it is non-empty and then resets it to empty, so a successful press shows
     * no Snackbar.
     */
    public String errorMessage = "";
    public Button findButton;
    /**
     * Found by id R.id.RL0 in onCreate and used as the Snackbar anchor, so the click handlers rely
     * on onCreate having filled it first.
     */
    public RelativeLayout rootLayout;
    /**
     * plusModeActive is false in both panels, so the handler of whichever panel is showing runs.
     */
    public boolean inputIsNumeric = false, inputIsBinary = false, plusModeActive = false;
    /**
     * The first four are the source-base radios and the rest, found by ids ending in 0, are the
     * target-base radios. The simple panel tests sources in the order decimal, binary, octal,
     * hexadecimal, and the first checked one decides the branch.
     */
    public LiquidRadioButton decimalRadio, binaryRadio, hexadecimalRadio, octalRadio,
            decimalTargetRadio, binaryTargetRadio, hexadecimalTargetRadio, octalTargetRadio;

    /**
     * Back clears SessionManager and starts BasicTools with the slide animation. The super method
     * is not called, so the press does not finish this activity and it stays below the new one.
     */
    @Override
    public void onBackPressed() {
        SessionManager.clear();
        overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
        startActivity(new Intent(BaseConverter.this, BasicTools.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_converter);
        // Home opens Dashboard with the same slide animation used on every move between these
        // screens.
        Button nav = findViewById(R.id.Home);
        nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BaseConverter.this,Dashboard.class));
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        // This is the one input field for both panels: both find handlers read it and both reset
        // buttons clear it.
        final EditText toBeConvertedNo = findViewById(R.id.editText);
        findButton = findViewById(R.id.FindBtn);
        // Output line of the simple panel; it is hidden while the Plus panel shows.
        final TextView ConvertedNo = findViewById(R.id.editText0);
        decimalRadio = findViewById(R.id.decimal);
        binaryRadio = findViewById(R.id.Binary);
        hexadecimalRadio = findViewById(R.id.Hexadecimal);
        octalRadio = findViewById(R.id.octal);
        decimalTargetRadio = findViewById(R.id.decimal0);
        binaryTargetRadio = findViewById(R.id.Binary0);
        hexadecimalTargetRadio = findViewById(R.id.Hexadecimal0);
        octalTargetRadio = findViewById(R.id.octal0);

        rootLayout = findViewById(R.id.RL0);

        final Button ModeChanger = findViewById(R.id.PlusMode);
        final Button ResetBtn1 = findViewById(R.id.Reset);
        final EditText Base1 = findViewById(R.id.Base1);
        final EditText Base2 = findViewById(R.id.Base2);
        // Output field of the Plus panel, which the Plus handler also reaches by its id
        // R.id.editText01.
        final EditText Result = findViewById(R.id.editText01);
        final Button ResetBtn2 = findViewById(R.id.Reset1);
        final Button FindBtn2 = findViewById(R.id.FindBtn1);
        final LinearLayout InputModeLLayout = findViewById(R.id.PlusModeipLL),
                OutputModeLLayout = findViewById(R.id.PlusModeopLLL);
        final LinearLayout CalculatorMode = findViewById(R.id.LL0Main);


        // Clears only the simple panel's input and output.
        ResetBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toBeConvertedNo.setText("");
                ConvertedNo.setText("");
            }
        });
        // Clears the Plus panel fields and also the shared input, so a value typed for one panel
        // is lost in both.
        ResetBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Result.setText("");
                Base1.setText("");
                Base2.setText("");
                toBeConvertedNo.setText("");
            }
        });
        ModeChanger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button label holds the mode state. "Plus Mode" means the simple panel is
                // showing, so a press hides it and shows the typed-base fields. Any other label
                // does the reverse. Both panels keep the flag false.
                if (ModeChanger.getText().toString().equals("Plus Mode")){
                    plusModeActive = false;
                    ResetBtn1.setVisibility(View.GONE);
                    findButton.setVisibility(View.GONE);
                    ConvertedNo.setVisibility(View.GONE);
                    CalculatorMode.setVisibility(View.GONE);
                    InputModeLLayout.setVisibility(View.VISIBLE);
                    OutputModeLLayout.setVisibility(View.VISIBLE);
                    ModeChanger.setText("➙");
                } else {
                    plusModeActive = false;
                    ResetBtn1.setVisibility(View.VISIBLE);
                    findButton.setVisibility(View.VISIBLE);
                    ConvertedNo.setVisibility(View.VISIBLE);
                    CalculatorMode.setVisibility(View.VISIBLE);
                    InputModeLLayout.setVisibility(View.GONE);
                    OutputModeLLayout.setVisibility(View.GONE);
                    ModeChanger.setText("Plus Mode");
                }
            }
        });

        FindBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (! plusModeActive){
                String Base1ValueString, Base2ValueString, InputValueString;

                // These lookups return the same views as Base1, Base2, Result and toBeConvertedNo
                // captured above, so either name reads the same field.
                EditText base1ValueEditText = findViewById(R.id.Base1);
                EditText base2ValueEditText = findViewById(R.id.Base2);
                EditText resultEditText = findViewById(R.id.editText01);
                EditText inputValueEditText = findViewById(R.id.editText);

                InputValueString = inputValueEditText.getText().toString();
                Base1ValueString = base1ValueEditText.getText().toString();
                Base2ValueString = base2ValueEditText.getText().toString();
                try {
                    int auxBaseValue1;
                    int auxBaseValue2;
                    int auxInputValue;

                    // Integer.parseInt throws NumberFormatException for an empty base or for a
                    // radix outside 2..36, so a bad first base lands in the catch. Example: input
                    // "ff" with first base 16 gives 255, and second base 2 then prints "Ans =
                    // 11111111". A leading minus is accepted, so "-101" in base 2 with second base
                    // 8 prints "Ans = -5".
                    auxBaseValue1 = Integer.parseInt(Base1ValueString);
                    auxInputValue = Integer.parseInt(InputValueString,auxBaseValue1);
                    auxBaseValue2 = Integer.parseInt(Base2ValueString);

                    // The value is printed in the second base. Integer.toString would fall back to
                    // radix 10 for a radix outside 2..36, so such a base is refused first.
                    if (auxBaseValue2 < Character.MIN_RADIX || auxBaseValue2 > Character.MAX_RADIX)
                        throw new NumberFormatException();
                    resultEditText.setText(new StringBuilder().append("Ans = ").append(Integer.toString(auxInputValue, auxBaseValue2)).toString());
                } catch (NumberFormatException x){
                    // The message depends only on the input field. An empty input gives the first
                    // text even when a base also failed. Any other failure gives the second text,
                    // including an empty or non-numeric base or a value beyond the int range.
                    if (InputValueString.length()== 0)
                        errorMessage = "Empty Invalid Input";
                    else
                        errorMessage = "Invalid Input, voilating base conversion rules";
                }
                if (errorMessage.length() != 0){
                    Snackbar.make(rootLayout,errorMessage,Snackbar.LENGTH_SHORT).show();
                }
                errorMessage ="";
            }
            }
        });

        findButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole handler sits in one try. Any exception from the parses below ends in
                // the catch at the bottom with "Invalid input!", for example an int overflow or a
                // digit that is not valid for the source base.
                try {
                    if (! plusModeActive){
                    if (!plusModeActive){
                            // inputIsNumeric and inputIsBinary are fields, so they keep their
                            // values between presses. For a non-empty input the scan rewrites
                            // inputIsNumeric. It rewrites inputIsBinary only when the binary
                            // source is checked, and that is the only branch that reads it.
                            String Value = toBeConvertedNo.getText().toString();
                            Value.toLowerCase();
                            char c;
                            int auxbindetect;
                            // The scan stops at the first character that is not a digit of the
                            // source base, so the flags describe the whole input.
                            for (int i=0;i<=Value.length()-1;i++){
                                c=Value.charAt(i);
                                // With a hexadecimal source the test uses radix 16, so a-f and A-F
                                // count as digits; every other source uses radix 10. An octal
                                // input holding 8 or 9 therefore passes the scan and then fails in
                                // parseInt with radix 8, and the outer catch reports that failure.
                                boolean isDigit = Character.digit(c, hexadecimalRadio.isChecked() ? 16 : 10) >= 0;

                                if (isDigit){
                                    inputIsNumeric = true;
                                    if (binaryRadio.isChecked()){
                                        auxbindetect = Character.getNumericValue(c);
                                        // getNumericValue returns 0 or 1 for binary digits, -1 for
                                        // no value and -2 for fractions.
                                        if (auxbindetect < 2 && auxbindetect > -1) {
                                            inputIsBinary = true;
                                        } else {
                                            inputIsBinary = false;
                                            break;
                                        }
                                    }
                                }
                                else {
                                    inputIsNumeric = false;
                                    break;
                                }
                            }
                        // Input is accepted only when it is non-empty and every character is a
                        // digit, hex digits included for a hexadecimal source.
                        if (Value.length()!=0 && inputIsNumeric){

                            if (Value.length()!=0 && inputIsNumeric){
                                String auxValue = toBeConvertedNo.getText().toString();
                                findButton.setEnabled(true);
                                // Only a decimal source is parsed here; the other bases parse in
                                // their own branches. Decimal values above 2147483647 throw
                                // NumberFormatException, and the outer catch reports "Invalid input!".
                                int auxValueParsed = decimalRadio.isChecked() ? Integer.parseInt(auxValue) : 0;
                            // When no source radio is checked, none of these branches runs and the
                            // press shows nothing.
                            if (decimalRadio.isChecked()){
                                if (decimalTargetRadio.isChecked()){
                                    // The parsed value is printed, so leading zeros are dropped:
                                    // "007" prints "Ans = 7".
                                    ConvertedNo.setText(new StringBuilder().append("Ans = ").append(auxValueParsed).toString());
                                } else if (binaryTargetRadio.isChecked()){
                                    // Example: "255" prints 11111111 here, 377 for octal and ff
                                    // for hexadecimal. The Integer helpers print lowercase letters
                                    // and no leading zeros.
                                    String output = Integer.toBinaryString(auxValueParsed);
                                    ConvertedNo.setText(new StringBuilder().append("Ans = ").append(output).toString());
                                } else if (octalTargetRadio.isChecked()){
                                    String output = Integer.toOctalString(auxValueParsed);
                                    ConvertedNo.setText(new StringBuilder().append("Ans = ").append(output).toString());
                                } else if (hexadecimalTargetRadio.isChecked()){
                                    String output = Integer.toHexString(auxValueParsed);
                                    ConvertedNo.setText(new StringBuilder().append("Ans = ").append(output).toString());
                                } else {
                                    // Shown when no target radio is checked.
                                    Snackbar.make(rootLayout,"Error: Zero Selections!",Snackbar.LENGTH_LONG).show();
                                }
                            } else if (binaryRadio.isChecked()){
                                if (inputIsBinary){
                                    if (decimalTargetRadio.isChecked()){
                                        String auxValue3 = toBeConvertedNo.getText().toString();
                                        // inputIsBinary holds, so this parse sees binary digits only.
                                        auxValueParsed = Integer.parseInt(auxValue3,2);
                                        ConvertedNo.setText(new StringBuilder().append("Ans = ").append(auxValueParsed).toString());
                                    } else if (binaryTargetRadio.isChecked()){
                                        String auxValue3 = toBeConvertedNo.getText().toString();
                                        // Binary to binary echoes the text unparsed, so leading
                                        // zeros are kept: "0011" prints "Ans = 0011".
                                        ConvertedNo.setText(new StringBuilder().append("Ans = ").append(auxValue3).toString());
                                    } else if (octalTargetRadio.isChecked()) {
                                        String auxValue3 = toBeConvertedNo.getText().toString();
                                        // Radix-2 parsing into an int overflows on a 32-digit
                                        // value that starts with 1, and the outer catch then takes
                                        // over. Example: "11111111" prints 377 here and ff for the
                                        // hexadecimal target.
                                        auxValueParsed = Integer.parseInt(auxValue3,2);
                                        String output = Integer.toOctalString(auxValueParsed);
                                        ConvertedNo.setText(new StringBuilder().append("Ans = ").append(output).toString());
                                    } else if (hexadecimalTargetRadio.isChecked()) {
                                        String auxValue3 = toBeConvertedNo.getText().toString();
                                        auxValueParsed = Integer.parseInt(auxValue3,2);
                                        String output = Integer.toHexString(auxValueParsed);
                                        ConvertedNo.setText(new StringBuilder().append("Ans = ").append(output).toString());
                                    } else {
                                        Snackbar.make(rootLayout,"Error: Zero Selections!",Snackbar.LENGTH_LONG).show();
                                    }
                                }
                                else if (! inputIsBinary){
                                    // Reached when the scan found a digit other than 0 or 1. For
                                    // "102", the 2 sets the flag to false and ends the scan.
                                    Snackbar.make(rootLayout,"Not a binary Input",Snackbar.LENGTH_LONG).show();
                                }
                                else {
                                    Snackbar.make(rootLayout,"Unknown error!",Snackbar.LENGTH_LONG).show();
                                }
                            } else if (octalRadio.isChecked()){
                                if (decimalTargetRadio.isChecked()){
                                    String auxValue3 = toBeConvertedNo.getText().toString();
                                    // Example: octal "17" prints 15 for decimal, 1111 for binary
                                    // and f for hexadecimal.
                                    auxValueParsed = Integer.parseInt(auxValue3,8);
                                    ConvertedNo.setText(new StringBuilder().append("Ans = ").append(auxValueParsed).toString());
                                } else if (binaryTargetRadio.isChecked()){
                                    String auxValue3 = toBeConvertedNo.getText().toString();
                                    auxValueParsed = Integer.parseInt(auxValue3, 8);
                                    String output = Integer.toBinaryString(auxValueParsed);
                                    ConvertedNo.setText(new StringBuilder().append("Ans = ").append(output).toString()); 
                                } else if (octalTargetRadio.isChecked()){
                                    String auxValue3 = toBeConvertedNo.getText().toString();
                                    // Octal to octal echoes the text as typed, including leading
                                    // zeros.
                                    ConvertedNo.setText(new StringBuilder().append("Ans = ").append(auxValue3).toString());
                                } else if (hexadecimalTargetRadio.isChecked()){
                                    String auxValue3 = toBeConvertedNo.getText().toString();
                                    auxValueParsed = Integer.parseInt(auxValue3,8);
                                    String output = Integer.toHexString(auxValueParsed);
                                    ConvertedNo.setText(new StringBuilder().append("Ans = ").append(output).toString());
                                } else {
                                    Snackbar.make(rootLayout,"Error: Zero Selections!",Snackbar.LENGTH_LONG).show();
                                }
                            } else if (hexadecimalRadio.isChecked()){
                                if (decimalTargetRadio.isChecked()){
                                    String auxValue3 = toBeConvertedNo.getText().toString();
                                    // Radix-16 parsing into an int throws above 7fffffff, so a
                                    // larger value ends in the outer catch; "7fffffff" prints
                                    // 2147483647.
                                    auxValueParsed = Integer.parseInt(auxValue3,16);
                                    ConvertedNo.setText(new StringBuilder().append("Ans = ").append(auxValueParsed).toString());
                                } else if (binaryTargetRadio.isChecked()) {
                                    String auxValue3 = toBeConvertedNo.getText().toString();
                                    // BigInteger has no int size limit, so this target alone
                                    // accepts hexadecimal input wider than an int: "ffffffffff"
                                    // prints forty ones.
                                    BigInteger bigInteger = new BigInteger(auxValue3,16);
                                    String output = bigInteger.toString(2);
                                    ConvertedNo.setText(new StringBuilder().append("Ans = ").append(output).toString());
                                } else if (octalTargetRadio.isChecked()) {
                                    String auxValue3 = toBeConvertedNo.getText().toString();
                                    auxValueParsed = Integer.parseInt(auxValue3,16);
                                    String output = Integer.toOctalString(auxValueParsed);
                                    ConvertedNo.setText(new StringBuilder().append("Ans = ").append(output).toString());
                                } else if (hexadecimalTargetRadio.isChecked()) {
                                    String auxValue3 = toBeConvertedNo.getText().toString();
                                    // Echoes the text as typed, with its letter case and leading
                                    // zeros kept.
                                    ConvertedNo.setText(new StringBuilder().append("Ans = ").append(auxValue3).toString());
                                } else {
                                    Snackbar.make(rootLayout,"Error: Zero Selections!",Snackbar.LENGTH_LONG).show();
                                }
                            }
                        }
                        else if (Value.length() > 5){
                                Snackbar.make(rootLayout,"Out of range for this selection!",Snackbar.LENGTH_LONG).show();
                            }
                    } else {
                        // Reached for an empty input, where the scan loop does not run, or when
                        // the scan met a non-digit such as a space or a minus sign. Negative
                        // numbers are therefore refused here, though the Plus panel accepts them.
                        Snackbar.make(rootLayout,"Invalid Input",Snackbar.LENGTH_LONG).show();
                    }
                    } else {
                        Snackbar.make(rootLayout,"Device Error, Operation Suspended!",Snackbar.LENGTH_SHORT).show();
                    }
                    }
                }
                catch (Exception e){
                    // This is the same view as rootLayout, looked up again by its id.
                    Snackbar.make(findViewById(R.id.RL0),"Invalid input!",Snackbar.LENGTH_SHORT).show();
                }

            }
        });

    }
}

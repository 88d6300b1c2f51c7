/*
 * Runs a unit converter screen. A category spinner picks one of nine UnitConversion
 * implementations and refills one shared adapter that backs both the from and to spinners, whose
 * selections set fromUnit and toUnit. The convert button parses the typed number, asks the current
 * converter for the result and writes a "value from ⇋ result to" line into resultText. Save copies
 * that line into the history view, reset shows the "Ans = ?" placeholder, and the clear button
 * empties the history. onCreate must run first, since it wires every view and listener the other
 * methods read.
 */
package solnolix.innovations.studentplus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.util.outline.OutlineHelpers;

import app.actions.UnitConversion;
import app.actions.TemperatureConverter;
import app.actions.AreaConverter;
import app.actions.CurrencyConverter;
import app.actions.VelocityConverter;
import app.actions.VolumeConverter;
import app.actions.WeightConverter;
import app.actions.EnergyUnitConverter;
import app.actions.LengthUnitConverter;
import app.actions.PowerUnitConverter;

import com.google.android.material.snackbar.Snackbar;

/**
 * Acts as the click listener for the convert button and as the selection listener for all three
 * spinners, so onItemSelected has to tell the spinners apart itself.
 */
public class UnitConverter extends Activity implements  View.OnClickListener, AdapterView.OnItemSelectedListener {

    public Spinner unitSpinner;
    public Spinner fromSpinner;
    public Spinner toSpinner;
    public EditText valueInput;
    public TextView resultText,historyText;
    public Button convertButton;
    /**
     * Unit labels taken from the spinner entries and passed unchanged to converter.convert; both
     * are reset to the first entry whenever the category changes.
     */
    public String fromUnit, toUnit;
    /**
     * Set to a TemperatureConverter in onCreate and replaced on every category selection.
     */
    public UnitConversion converter;
    public ArrayAdapter<String> unitAdapter;
    /**
     * Backs both fromSpinner and toSpinner, so the two always list the same units.
     */
    public ArrayAdapter<String> unitOptionsAdapter;
    /**
     * Holds the last formatted conversion line that was written to resultText.
     */
    public String lastResult = "";
    /**
     * Set in onCreate to the most recently created instance of this activity.
     */
    public static UnitConverter instance;
    /**
     * True until the first successful conversion. While it is true, saving replaces the history
     * text instead of appending to it, and no code here sets it back to true.
     */
    public boolean startNewHistory = true;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Dispatches on which spinner holds the selected item's view; the three branches exclude
        // each other.
        if (view.getParent() == unitSpinner) {

            // Positions 0 to 8 follow the order of the unit1 to unit9 entries added in onCreate,
            // so reordering those entries changes which converter a category picks.
            switch (position) {
                case 0:
                    converter = new TemperatureConverter();
                    break;
                case 1:
                    converter = new WeightConverter();
                    break;
                case 2:
                    converter = new LengthUnitConverter();
                    break;
                case 3:
                    converter = new PowerUnitConverter();
                    break;
                case 4:
                    converter = new EnergyUnitConverter();
                    break;
                case 5:
                    converter = new VelocityConverter();
                    break;
                case 6:
                    converter = new AreaConverter();
                    break;
                case 7:
                    converter = new VolumeConverter();
                    break;
                case 8:
                    converter = new CurrencyConverter();
                    break;
            }

            // The function of the switch statement above is to link an instance
            // of one of the classes to the converter object.

            switch (position) {
                case 0:
                    // Clearing first drops the previous category's units, because one adapter
                    // serves both unit spinners.
                    unitOptionsAdapter.clear();
                    OutlineHelpers.addString(this, R.string.temperatureunitc, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.temperatureunitf, unitOptionsAdapter);

                    unitOptionsAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    unitOptionsAdapter.clear();
                    OutlineHelpers.addString(this, R.string.weightunitkg, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.weightunitgm, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.weightunitlb, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.weightunitounce, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.weightunitmg, unitOptionsAdapter);

                    unitOptionsAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    unitOptionsAdapter.clear();
                    OutlineHelpers.addString(this, R.string.lengthunitmile, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.lengthunitkm, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.lengthunitm, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.lengthunitcm, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.lengthunitmm, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.lengthunitinch, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.lengthunitfeet, unitOptionsAdapter);
                    break;
                case 3:
                    unitOptionsAdapter.clear();
                    OutlineHelpers.addString(this, R.string.powerunitwatts, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.powerunithorseposer, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.powerunitkilowatts, unitOptionsAdapter);
                    break;
                case 4:
                    unitOptionsAdapter.clear();
                    OutlineHelpers.addString(this, R.string.energyunitcalories, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.energyunitjoules, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.energyunitkilocalories, unitOptionsAdapter);
                    break;
                case 5:
                    unitOptionsAdapter.clear();
                    OutlineHelpers.addString(this, R.string.velocityunitkmph, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.velocityunitmilesperh, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.velocityunitmeterpers, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.velocityunitfeetpers, unitOptionsAdapter);
                    break;
                case 6:
                    unitOptionsAdapter.clear();
                    OutlineHelpers.addString(this, R.string.areaunitsqkm, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.areaunitsqmiles, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.areaunitsqm, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.areaunitsqcm, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.areaunitsqmm, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.areaunitsqyard, unitOptionsAdapter);
                    break;
                case 7:
                    unitOptionsAdapter.clear();
                    OutlineHelpers.addString(this, R.string.volumeunitlitres, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.volumeunitmillilitres, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.volumeunitcubicm, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.volumeunitcubiccm, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.volumeunitcubicmm, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.volumeunitcubicfeet, unitOptionsAdapter);
                    break;
                case 8:
                    unitOptionsAdapter.clear();
                    OutlineHelpers.addString(this, R.string.currencyunitusd, unitOptionsAdapter);
                    OutlineHelpers.addString(this, R.string.currencyunitinr, unitOptionsAdapter);
                    break;
            }
            // Both spinners go back to the first unit, and fromUnit and toUnit are read directly,
            // so a conversion right after a category change maps the first unit onto itself.
            // getItemAtPosition(0) needs the new list to be non-empty.
            fromSpinner.setSelection(0);
            toSpinner.setSelection(0);
            fromUnit = fromSpinner.getItemAtPosition(0).toString();
            toUnit = toSpinner.getItemAtPosition(0).toString();

            // Blanks the old result, which was expressed in the previous category's units.
            resultText.setText("");
        }
        else if (view.getParent() == fromSpinner) {
            // Picking a unit only updates the stored label; the result is not recomputed until
            // convert is pressed.
            fromUnit = fromSpinner.getSelectedItem().toString();
        }
        else if (view.getParent() == toSpinner) {
            toUnit = toSpinner.getSelectedItem().toString();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> list) {
    }

    @Override
    public void onBackPressed() {

        // super finishes this activity, and then BasicTools is started with the custom transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
        Intent i = new Intent(UnitConverter.this, BasicTools.class);
        startActivity(i);

    }

    //Click Listening
    @Override
    public void onClick (final View view) {
        if (view == convertButton) {
            // An empty field clears the result instead of being parsed, and so does text that
            // Double.parseDouble cannot read, such as a lone "-" or ".".
            if (!valueInput.getText().toString().equals("")) {
                final double fromValue, result;
                try {
                    // parseDouble trims surrounding whitespace, but the raw field text is what
                    // appears later in the result line.
                    fromValue = Double.parseDouble(valueInput.getText().toString());
                } catch (NumberFormatException e) {
                    resultText.setText("");
                    return;
                }
                // Uses whatever converter and unit labels are current at the click. For input "5",
                // labels A and B and a result of 2.5, lastResult becomes "5 A ⇋ 2.5 B".
                result = converter.convert(fromUnit, toUnit, fromValue);
                lastResult = valueInput.getText().toString() + " " + fromUnit + " " + "⇋" + " " + result + " " + toUnit ;
                resultText.setText(lastResult);
                // Records that a conversion has happened, which switches the save button from
                // replacing the history to appending to it.
                startNewHistory = false;
            }
            else {

                resultText.setText("");
            }
        }
    }

    @Override
    public void onCreate (Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.unitconvertor_activity);

        Button home = findViewById(R.id.Home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens Dashboard without finishing this activity, so it stays on the back stack.
                Intent i = new Intent(UnitConverter.this, Dashboard.class);
                startActivity(i);
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        Intent intent = getIntent();

        // Only intents that carry a scheme, such as a link that opened this screen, are inspected.
        if (intent.getScheme() != null) {
            // Shows each query parameter value of the opening link
            Uri data = intent.getData();
            String query = new String();
            if (data != null) {
                query = data.getQuery();
            }
            if (query != null) {
                // Each name=value pair shows its value in a toast. For the query "a=1&b=2", two
                // toasts show "1" and "2"; a bare "a" shows nothing, and "a=1=2" shows only "1".
                String[] args = query.split("&");
                for (String a : args) {
                    String[] av = a.split("=");
                    if (av.length >= 2) {

                        String val = av[1];

                        Toast.makeText(this, val, Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
        unitSpinner = findViewById(R.id.SpinnerUnit);
        historyText = findViewById(R.id.historyTxt);
        unitSpinner.setOnItemSelectedListener(this);
        // Category list; its order sets the positions handled in onItemSelected.
        unitAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item );
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item );
        unitSpinner.setAdapter(unitAdapter);


        OutlineHelpers.addString(this, R.string.unit1, unitAdapter);
        OutlineHelpers.addString(this, R.string.unit2, unitAdapter);
        OutlineHelpers.addString(this, R.string.unit3, unitAdapter);
        OutlineHelpers.addString(this, R.string.unit4, unitAdapter);
        OutlineHelpers.addString(this, R.string.unit5, unitAdapter);
        OutlineHelpers.addString(this, R.string.unit6, unitAdapter);
        OutlineHelpers.addString(this, R.string.unit7, unitAdapter);
        OutlineHelpers.addString(this, R.string.unit8, unitAdapter);
        OutlineHelpers.addString(this, R.string.unit9, unitAdapter);

        // Makes adapter changes refresh the spinner without an explicit notifyDataSetChanged call.
        unitAdapter.setNotifyOnChange(true);

        fromSpinner = findViewById(R.id.SpinnerFrom);
        fromSpinner.setOnItemSelectedListener(this);

        toSpinner = findViewById(R.id.SpinnerTo);
        toSpinner.setOnItemSelectedListener(this);

        unitOptionsAdapter = new ArrayAdapter<String> (this, android.R.layout.simple_spinner_item);
        unitOptionsAdapter.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);

        fromSpinner.setAdapter(unitOptionsAdapter);
        // One adapter for both spinners means a category change updates both lists at once.
        toSpinner.setAdapter(unitOptionsAdapter);

        // With this flag, the clear calls in onItemSelected already refresh both unit spinners.
        unitOptionsAdapter.setNotifyOnChange(true);

        resultText = findViewById(R.id.TextViewResult);
        resultText.setClickable(false);

        convertButton = findViewById(R.id.Button01);
        convertButton.setOnClickListener(this);

        valueInput = findViewById(R.id.EditTextValue);

        // Matches category position 0, so convert has a converter before any category selection
        // replaces it.
        converter = new TemperatureConverter();
        instance=this;

        final Button save_btn = findViewById(R.id.save_ans);
        // Uses the same view id as historyText, so the clear button empties the same view that
        // save writes into.
        final EditText history = findViewById(R.id.historyTxt);
        final RelativeLayout rl = findViewById(R.id.RL0);
        save_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // An empty result does nothing, and the reset placeholder "Ans = ?" gets a
                    // snackbar instead of being saved.
                    if (resultText.getText().toString().length() != 0) {

                        if (resultText.getText().toString().equalsIgnoreCase("Ans = ?")) {
                            Snackbar.make(rl, "No Conversion to Save", Snackbar.LENGTH_SHORT).show();

                        } else if (startNewHistory) {
                            // Before any conversion, saving replaces the whole history with a
                            // single bullet line; after one, each save appends a bullet line
                            // ending in a newline.
                            historyText.setText("");
                            historyText.setText(OutlineHelpers.newBuilder("• ").append(resultText.getText().toString()).append("\n").toString());
                        } else if (!startNewHistory) {
                            historyText.append(OutlineHelpers.newBuilder("• ").append(resultText.getText().toString()).append("\n").toString());
                        }
                    }
                }
        });

        Button reset = findViewById(R.id.Reset);
        reset.setOnClickListener(new View.OnClickListener() {

                                       @Override
                                       public void onClick(View view) {
                                           valueInput.setText("");
                                           valueInput.setHint("Enter New Value");
                                           // Shows the placeholder that the save button refuses to
                                           // store; the converter and unit selections stay as they
                                           // are.
                                           resultText.setText("Ans = ?");

                                       }
                                   }
        );
        Button clearhis = findViewById(R.id.clearhistory);

        clearhis.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Clears only the text; startNewHistory keeps its value, so after a conversion,
                // later saves go on appending.
                history.setText("");

            }
        });
    }
}

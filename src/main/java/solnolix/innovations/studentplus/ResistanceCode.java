/*
 * Works out a resistor's value from three colour bands and a tolerance band chosen in four
 * spinners. Each spinner listener stores its selected index in a field, marks that band as chosen
 * and paints a matching swatch view; the find button then reads those fields. The first two
 * indices give the digits, the third gives the power of ten, and the fourth sets the tolerance
 * text added to the result. A result is shown only once all four selected flags are true, and they
 * are checked in band order.
 */
package solnolix.innovations.studentplus;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public class ResistanceCode extends AppCompatActivity
{
    // Integer data type to hold the index of selected items inside the spinners.
    public int band1Index = 0;
    /**
     * Indices follow the order of spinnerItems, and the find button uses an index directly as the
     * digit for that colour: index 0 is Black and 0, and index 9 is White and 9.
     */
    public int band2Index = 0;
    public int band3Index = 0;
    public int purityIndex = 0;
    /**
     * Every spinner listener sets this to 1 and nothing resets it; the start-up placeholder check
     * reads it.
     */
    public int selectionMade = 0;

    /**
     * Starts at the Gold value, which matches index 0 of the purity spinner; the purity listener
     * replaces it on each selection.
     */
    public String tolerance = " ± 5%";

    // Boolean data type to conform that an item is selected.
    public boolean band1Selected;
    /**
     * These flags start false by Java default, become true on a selection and return to false in
     * onNothingSelected. The find button will not compute until all four are true.
     */
    public boolean band2Selected;
    public boolean band3Selected;
    public boolean purityBandSelected;

    @Override
    public void onBackPressed()
    {
        // Back always returns to the basic tools screen, while the home button goes to the
        // dashboard.
        SessionManager.onNavigateBack();
        Intent obi = new Intent(ResistanceCode.this, BasicTools.class);
        startActivity(obi);
        overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before the view lookups below.
        setContentView(R.layout.activity_resistancecode);

        // Locate to dashboard screen after clicking home option button.
        Button homeButton = findViewById(R.id.Home);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent obi = new Intent(ResistanceCode.this, Dashboard.class);
                startActivity(obi);
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });

        // Array to hold the band items.
        String[] spinnerItems = new String[]{"Black","Brown","Red","Orange","Yellow","Green","Blue","Violet", "Grey", "White"};

        // Array to hold the purity band items.
        String[] spinnerItemsPurity = new String[]{"Gold", "Silver", "None"};

        // Initializing band spinners.
        Spinner s1 = findViewById(R.id.S1);
        // s1 and s2 are the two digit bands, s3 is the multiplier band and s4 is the tolerance
        // band.
        Spinner s2 = findViewById(R.id.S2);
        Spinner s3 = findViewById(R.id.S3);
        Spinner s4 = findViewById(R.id.S4);

        // Button for scanner
        Button scanBtn = findViewById(R.id.scanBtn);
        scanBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The root layout is looked up on each tap only to anchor the snackbar.
                RelativeLayout rootLayout = findViewById(R.id.RL0);
                Snackbar.make(rootLayout, "Coming Soon in future updates", Snackbar.LENGTH_SHORT).show();
            }
        });

        // Set the array of items to the spinners.
        // Creating adapter for spinner.
        ArrayAdapter<String> da = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, spinnerItems);
        // The three colour spinners share one adapter, so they offer the same ten colours in the
        // same order. Reassigning the variable for the purity spinner afterwards does not affect
        // them.
        da.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s1.setAdapter(da);
        s2.setAdapter(da);
        s3.setAdapter(da);

        // Creating adapter for purity spinner.
        da = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, spinnerItemsPurity);
        da.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s4.setAdapter(da);

        // Events using a listener that applies whenever item is changed on selection.
        s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
            {
                adapterView.getItemAtPosition(position).toString();
                // The find button later uses this position as the first digit.
                band1Index = position;
                band1Selected = true;
                selectionMade = 1;

                // Light grey stays as the fallback for a position outside 0–9; each index from 0
                // to 9 picks its own fixed swatch colour, in the same order as spinnerItems.
                int ColorSelected0 = Color.parseColor("#E4E4E4");

                if(band1Index == 0){
                    ColorSelected0 = Color.parseColor("#000000");
                }else if(band1Index == 1){
                    ColorSelected0 = Color.parseColor("#A52A2A");
                }else if(band1Index == 2){
                    ColorSelected0 = Color.parseColor("#FF0000");
                }else if(band1Index == 3){
                    ColorSelected0 = Color.parseColor("#FFA500");
                }else if(band1Index == 4){
                    ColorSelected0 = Color.parseColor("#FFFF00");
                }else if(band1Index == 5){
                    ColorSelected0 = Color.parseColor("#008000");
                }else if(band1Index == 6){
                    ColorSelected0 = Color.parseColor("#0000FF");
                }else if(band1Index == 7){
                    ColorSelected0 = Color.parseColor("#EE82EE");
                }else if(band1Index == 8){
                    ColorSelected0 = Color.parseColor("#A9A9A9");
                }else if(band1Index == 9){
                    ColorSelected0 = Color.parseColor("#FFFFFF");
                }

                // The swatch is looked up on every selection, and only its background changes, so
                // the placeholder text set during onCreate remains.
                TextView v0 = findViewById(R.id.B1);
                v0.setBackgroundColor(ColorSelected0);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {
                band1Selected = false;
            }
        });

        s2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
            {
                adapterView.getItemAtPosition(position).toString();
                // Same scheme as band 1; this index becomes the second digit.
                band2Index = position;
                band2Selected = true;
                selectionMade = 1;

                int ColorSelected0 = Color.parseColor("#E4E4E4");

                if(band2Index == 0){
                    ColorSelected0 = Color.parseColor("#000000");
                }else if(band2Index == 1){
                    ColorSelected0 = Color.parseColor("#A52A2A");
                }else if(band2Index == 2){
                    ColorSelected0 = Color.parseColor("#FF0000");
                }else if(band2Index == 3){
                    ColorSelected0 = Color.parseColor("#FFA500");
                }else if(band2Index == 4){
                    ColorSelected0 = Color.parseColor("#FFFF00");
                }else if(band2Index == 5){
                    ColorSelected0 = Color.parseColor("#008000");
                }else if(band2Index == 6){
                    ColorSelected0 = Color.parseColor("#0000FF");
                }else if(band2Index == 7){
                    ColorSelected0 = Color.parseColor("#EE82EE");
                }else if(band2Index == 8){
                    ColorSelected0 = Color.parseColor("#A9A9A9");
                }else if(band2Index == 9){
                    ColorSelected0 = Color.parseColor("#FFFFFF");
                }

                TextView v1 = findViewById(R.id.B2);
                v1.setBackgroundColor(ColorSelected0);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {
                band2Selected = false;
            }
        });

        s3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
            {
                adapterView.getItemAtPosition(position).toString();
                // This index becomes the power of ten used by the find button; for example, index
                // 2 gives a multiplier of 100.
                band3Index = position;
                band3Selected = true;
                selectionMade = 1;

                int ColorSelected0 = Color.parseColor("#E4E4E4");

                if(band3Index == 0){
                    ColorSelected0 = Color.parseColor("#000000");
                }else if(band3Index == 1){
                    ColorSelected0 = Color.parseColor("#A52A2A");
                }else if(band3Index == 2){
                    ColorSelected0 = Color.parseColor("#FF0000");
                }else if(band3Index == 3){
                    ColorSelected0 = Color.parseColor("#FFA500");
                }else if(band3Index == 4){
                    ColorSelected0 = Color.parseColor("#FFFF00");
                }else if(band3Index == 5){
                    ColorSelected0 = Color.parseColor("#008000");
                }else if(band3Index == 6){
                    ColorSelected0 = Color.parseColor("#0000FF");
                }else if(band3Index == 7){
                    ColorSelected0 = Color.parseColor("#EE82EE");
                }else if(band3Index == 8){
                    ColorSelected0 = Color.parseColor("#A9A9A9");
                }else if(band3Index == 9){
                    ColorSelected0 = Color.parseColor("#FFFFFF");
                }

                TextView v2 = findViewById(R.id.B3);
                v2.setBackgroundColor(ColorSelected0);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {
                band3Selected = false;
            }
        });

        s4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
            {
                adapterView.getItemAtPosition(position).toString();
                // Positions 0, 1 and 2 set the tolerance to 5, 10 and 20 percent, in the same
                // order as spinnerItemsPurity; any other position keeps the grey swatch and the
                // previous tolerance.
                purityIndex = position;
                purityBandSelected = true;
                selectionMade = 1;

                int ColorSelected0 = Color.parseColor("#E4E4E4");

                if(purityIndex == 0){
                    ColorSelected0 = Color.parseColor("#D4AF37");
                    tolerance = " ± 5%";
                }else if(purityIndex == 1){
                    ColorSelected0 = Color.parseColor("#C4CACE");
                    tolerance = " ± 10%";
                }else if(purityIndex == 2){
                    ColorSelected0 = Color.parseColor("#FFFFFF");
                    tolerance = " ± 20%";
                }

                TextView v3 = findViewById(R.id.B4);
                v3.setBackgroundColor(ColorSelected0);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {
                purityBandSelected = false;
            }
        });


        // Before any event or selection to components.

        if (band1Index == 0 && band2Index == 0 && band3Index == 0 && selectionMade == 0) {
            // This check runs once, during onCreate. While no spinner has reported a selection, it
            // puts a "?" on a new line in each swatch and paints the tolerance swatch black;
            // selectionMade changing to 1 later does not run it again.
            TextView v0 = findViewById(R.id.B1);
            TextView v1 = findViewById(R.id.B2);
            TextView v2 = findViewById(R.id.B3);
            TextView v3 = findViewById(R.id.B4);
            v0.setText("\n" + "?");
            v1.setText("\n" + "?");
            v2.setText("\n" + "?");
            v3.setText("\n" + "?");
            v3.setBackgroundColor(Color.parseColor("#000000"));
        } else {
            TextView v0 = findViewById(R.id.B1);
            TextView v1 = findViewById(R.id.B2);
            TextView v2 = findViewById(R.id.B3);
            TextView v3 = findViewById(R.id.B4);
            v0.setText("");
            v1.setText("");
            v2.setText("");
            v3.setText("");
        }
        //  button for finding the resistance after selection from drop down of all four bands 'Band 1, 2, 3, Purity Band'.

        Button findBtn = findViewById(R.id.findBtn);
        findBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Checks run in band order, so each tap reports only the first missing band; if
                // bands 1 and 3 are both unset, only band 1's message appears.
                if (!band1Selected) {
                    Toast.makeText(getApplicationContext(), "No selection provided to Band 1!", Toast.LENGTH_SHORT).show(); // Conforms that colour of band 1 is not yet selected.
                } else if (!band2Selected) {
                    Toast.makeText(getApplicationContext(), "No selection provided to Band 2!", Toast.LENGTH_SHORT).show(); // Conforms that colour of band 2 is not yet selected.
                } else if (!band3Selected) {
                    Toast.makeText(getApplicationContext(), "No selection provided to Band 3!", Toast.LENGTH_SHORT).show(); // Conforms that colour of band 3 is not yet selected.
                } else if (!purityBandSelected) {
                    Toast.makeText(getApplicationContext(), "No selection provided to Purity Band!", Toast.LENGTH_SHORT).show(); // Conforms that colour of band 4 is not yet selected.
                } else if (band1Selected || band2Selected || band3Selected || purityBandSelected) {

                    // Only if all four items are selected then and only then the code inside this branch will be executed.
                    int multiplier = 1;

                    // Maps band 3's index n to 10 to the power n, from 1 for index 0 up to
                    // 1000000000 for index 9. Any other index leaves 0, which the check below
                    // turns into an error toast.
                    if (band3Index == 0) {
                        multiplier = 1;
                    } else if (band3Index == 1) {
                        multiplier = 10;
                    } else if (band3Index == 2) {
                        multiplier = 100;
                    } else if (band3Index == 3) {
                        multiplier = 1000;
                    } else if (band3Index == 4) {
                        multiplier = 10000;
                    } else if (band3Index == 5) {
                        multiplier = 100000;
                    } else if (band3Index == 6) {
                        multiplier = 1000000;
                    } else if (band3Index == 7) {
                        multiplier = 10000000;
                    } else if (band3Index == 8) {
                        multiplier = 100000000;
                    } else if (band3Index == 9) {
                        multiplier = 1000000000;
                    } else {
                        multiplier = 0;
                    }

                    if (multiplier != 0) {
                        // The cast makes the multiplication use long arithmetic, because the
                        // largest case, 99 × 1000000000 = 99000000000, would overflow an int. For
                        // example, Brown (1), Black (0), Red (2) and Gold give (1 × 10 + 0) × 100
                        // = 1000, shown as "Resistance = 1000 Ωs ± 5%".
                        long resistance = (band1Index * 10 + band2Index) * (long) multiplier; // Formula to calculate the resistance used by circuits in OHMS.
                        TextView outputText = findViewById(R.id.txt1); // Displaying the result of the resistance calculation.
                        // tolerance holds whatever the purity listener last set, starting from the
                        // Gold value.
                        outputText.setText("Resistance = " + resistance + " Ωs" + tolerance); // Information provided to the users confirming the color selected with it's resistance output values.
                    } else {
                        Toast.makeText(getApplicationContext(), "Unknown Technical Error!", Toast.LENGTH_SHORT).show(); // Unexpected by system cases.
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Select all the band colors!", Toast.LENGTH_SHORT).show(); // Conforms that the information is missing.
                }
            }
        });
    }
}

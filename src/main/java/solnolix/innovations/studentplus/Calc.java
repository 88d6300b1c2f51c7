/*
 * Both fields are parsed when any of the four operator buttons is pressed, the button's id picks
 * the operation, and the answer is written to the result view. The Home button opens Dashboard,
 * and Back opens BasicTools after calling the SessionManager hook.
 */
package solnolix.innovations.studentplus;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;

/**
 * Calculator screen: applies +, −, × or ÷ to the two typed numbers and shows the answer.
 */
public class Calc extends AppCompatActivity implements View.OnClickListener {
    public EditText firstNumber, secondNumber;
    public TextView resultView;

    @Override
    public void onBackPressed() {
        // SessionManager.clear has an empty body, so this call changes no state.
        SessionManager.clear();
        startActivity(new Intent(Calc.this, BasicTools.class));
        overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc);
        Button nav = findViewById(R.id.Home);
        nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Calc.this, Dashboard.class));
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        firstNumber = findViewById(R.id.num1);
        secondNumber = findViewById(R.id.num2);
        resultView = findViewById(R.id.result);
        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.subtract).setOnClickListener(this);
        findViewById(R.id.multiply).setOnClickListener(this);
        findViewById(R.id.divide).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        double a, b, result;
        // Both numbers are parsed before the operation is chosen, so an empty or non-numeric field
        // stops every button the same way. The snackbar then shows and the previous answer stays
        // on screen.
        try {
            a = Double.parseDouble(firstNumber.getText().toString());
            b = Double.parseDouble(secondNumber.getText().toString());
        } catch (NumberFormatException e) {
            Snackbar.make(findViewById(R.id.RL0), "Enter two valid numbers", Snackbar.LENGTH_SHORT).show();
            return;
        }
        int id = view.getId();
        if (id == R.id.add) {
            result = a + b;
        } else if (id == R.id.subtract) {
            result = a - b;
        } else if (id == R.id.multiply) {
            result = a * b;
        } else {
            result = a / b;
        }
        // The pattern keeps up to ten fraction digits and drops trailing zeros: 2.5 + 2.5 shows 5,
        // and 2 / 3 shows 0.6666666667 after rounding.
        resultView.setText("Ans = " + new DecimalFormat("0.##########").format(result));
    }
}

/*
 * Fills a plain list with the entries of the libraries string array, one row per entry. Home opens
 * Dashboard and Back opens Settings.
 */
package solnolix.innovations.studentplus;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Acknowledgements: lists the libraries that the app uses.
 */
public class Libraries extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Back starts Settings with a new intent instead of only finishing this screen.
        startActivity(new Intent(Libraries.this, Settings.class));
        overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libraries);
        ListView list = findViewById(R.id.list);
        // simple_list_item_1 shows each array string as a single text row.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.libraries)));
        findViewById(R.id.Home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Libraries.this, Dashboard.class));
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
    }
}

/*
 * Lists the titles of saved notes in a ListView and sends the user on to other screens. onCreate
 * binds the widgets and calls loadNotes once. It then attaches the click handlers; delete-all and
 * list-item clicks go to listener classes that are given this activity. loadNotes rebuilds the
 * title list from a database query on every call. The sort button sets sortRequested so that the
 * next load sorts the titles and then clears the flag. The new-note button and the back key read
 * the same three launch extras to choose between opening Notepad and warning that a note is still
 * in progress.
 */
package solnolix.innovations.studentplus;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.actions.DatabaseHelper;
import app.actions.DeleteAllClickListener;
import app.actions.NoteItemClickListener;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;

public class SavedNotes extends AppCompatActivity {
    /**
     * Created in onCreate before the first loadNotes call; loadNotes queries through it and fails
     * if it is still null.
     */
    public DatabaseHelper noteDatabase;
    /**
     * One-shot flag: loadNotes sorts only when it is true and resets it to false, so only the load
     * that follows a sort-button click is sorted.
     */
    public boolean sortRequested = false;
    //Widgets
    public Button sortButton, newNoteButton;
    public RelativeLayout rootLayout;
    /**
     * Replaced with a new list on every loadNotes call, and the adapter is built over it, so other
     * code must read it after a load rather than hold an old reference.
     */
    public ArrayList<String> noteTitles;
    public ListAdapter notesAdapter;
    public ListView notesList;
    public ImageButton backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_notes);

        findViewById(R.id.Home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),Dashboard.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards,R.anim.trans_downwards);
            }
        });

        // Must run before loadNotes below, which queries through this helper.
        noteDatabase = new DatabaseHelper(this);
        //Widgets
        Button deleteButton = findViewById(R.id.delall);
        sortButton = findViewById(R.id.sort);
        // notesList has to be assigned before loadNotes, because loadNotes sets the adapter on it.
        notesList = findViewById(R.id.list);
        backButton = findViewById(R.id.back);
        newNoteButton = findViewById(R.id.newdoc);
        rootLayout = findViewById(R.id.RL0);
        // First fill of the list; sortRequested is still false here, so titles appear in query
        // order.
        loadNotes();

        Button deleteAllButton = findViewById(R.id.delall);
        TextView info = findViewById(R.id.info1);
        deleteAllButton.setOnClickListener(new DeleteAllClickListener(this,info));

        notesList = findViewById(R.id.list);
        notesList.setOnItemClickListener(new NoteItemClickListener(this));

        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortRequested = true;
                // Sorting is done by reloading: the flag is set first, then loadNotes re-reads the
                // table and sorts the fresh list before clearing the flag.
                loadNotes();
            }
        });

        newNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                Intent intent = getIntent();
                // Defaults: no note in progress, so with no extras the Notepad branch is taken.
                final boolean LAUNCHED_FROM_OUTSIDE = intent.getBooleanExtra("DATA_KEY0",true);
                final boolean SAVED = intent.getBooleanExtra("DATA_KEY1",false);
                final String title = intent.getStringExtra("DATA_KEY2");//need only in one case
                // Notepad opens when no note is in progress; a note in progress shows the snackbar,
                // whose action closes this screen.
                if(LAUNCHED_FROM_OUTSIDE && !SAVED){
                    Intent i = new Intent(SavedNotes.this,Notepad.class);
                    startActivity(i);
                }
                else{
                    Snackbar mysnackbar =
                            Snackbar.make(rootLayout,"You are working on note titled "+title+", save it first!",Snackbar.LENGTH_LONG);
                    mysnackbar.setAction("←",new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closes this screen and returns to the activity below it in the back
                            // stack.
                            finish();
                            overridePendingTransition(R.anim.trans_upwards,R.anim.trans_downwards);
                        }
                    });
                    mysnackbar.show();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //goes back to notepad
                Intent intent = new Intent(SavedNotes.this, Notepad.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards,R.anim.trans_downwards);
            }
        });
    }//end of onCreate

    /**
     * Reads every TITLE value, appends each to a new list and binds the list to notesList through
     * an ArrayAdapter, then hides the empty-state text. When the table has no rows, it shows that
     * text and sets no adapter, so the list keeps whatever adapter it had before. When
     * sortRequested is set, it sorts the titles, rebinds them and confirms with a snackbar.
     */
    public void loadNotes(){
        noteTitles = new ArrayList<>();
        // The query has no ORDER BY, so unsorted titles appear in whatever order SQLite returns
        // the rows.
        Cursor data = noteDatabase.getWritableDatabase().rawQuery("Select TITLE FROM note_table", null);
        TextView info = findViewById(R.id.info1);
        data.moveToFirst();
        // On an empty cursor isAfterLast is true even after moveToFirst, which makes this the
        // empty-table test.
        if(!data.isAfterLast()){
            // A do-while is used because moveToFirst has already placed the cursor on the first
            // row.
            do{
                noteTitles.add(data.getString(0));
                notesAdapter = new ArrayAdapter<String>(SavedNotes.this,
                        android.R.layout.simple_list_item_1,noteTitles);
                notesList.setAdapter(notesAdapter);
            }while(data.moveToNext());
            info.setVisibility(View.GONE);
            if(sortRequested) {
                // Natural String order is case-sensitive. For example, the titles "b", "A" and "a"
                // end up as "A", "a", "b".
                Collections.sort(noteTitles);
                sortRequested = false;
                notesAdapter = new ArrayAdapter<String>(SavedNotes.this,
                        android.R.layout.simple_list_item_1, noteTitles);
                // A fresh adapter is bound after the in-place sort so the ListView shows the new
                // order.
                notesList.setAdapter(notesAdapter);
                Snackbar mysnackbar = Snackbar.make(rootLayout,"Sorted sucessfully",Snackbar.LENGTH_LONG);
                mysnackbar.show();
            }
        }
        else{
            info.setVisibility(View.VISIBLE);
        }
        // Closed on both branches, after all rows have been copied into noteTitles.
        data.close();
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // Uses the same defaults as the new-note button: with no extras, Notepad is opened.
        final boolean LAUNCHED_FROM_OUTSIDE = intent.getBooleanExtra("DATA_KEY0",true);
        final boolean SAVED = intent.getBooleanExtra("DATA_KEY1",false);
        final String title = intent.getStringExtra("DATA_KEY2");

        if(LAUNCHED_FROM_OUTSIDE && !SAVED){
            Intent i = new Intent(SavedNotes.this,Notepad.class);
            startActivity(i);
            overridePendingTransition(R.anim.trans_upwards,R.anim.trans_downwards);
        }
        else{
            Snackbar mysnackbar = Snackbar.make(rootLayout,"You are working on note titled "+title+", save it first!",Snackbar.LENGTH_LONG);
            mysnackbar.setAction("←",new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    overridePendingTransition(R.anim.trans_upwards,R.anim.trans_downwards);
                }
            });
            mysnackbar.show();
        }
    }
}

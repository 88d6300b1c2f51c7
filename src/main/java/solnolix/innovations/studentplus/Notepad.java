/*
 * Runs a single-note editor with a title field and a content field that can be styled, resized,
 * copied, cleared, filled from note_table by title, or handed to the saved-notes list. onCreate
 * first looks up every view, then fills the fields from the database if the starting intent
 * carries a "message" extra, and then wires one click listener per toolbar button. The bold and
 * italic buttons share boolean flags so that pressing both gives bold-italic, and the normal
 * button clears them. Font size goes through a context menu on the size button, built in
 * onCreateContextMenu and resolved in onContextItemSelected.
 */
package solnolix.innovations.studentplus;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.actions.DatabaseHelper;
import app.actions.NoteSaveListener;

import com.google.android.material.snackbar.Snackbar;

public class Notepad extends AppCompatActivity
{
    // Declaring required objects of components.
    public Button boldButton, italicButton, normalButton, fontSizeButton, copyButton, saveDocButton, newDocButton;
    /**
     * Several listeners below read these fields to decide whether the note is empty; a field
     * counts as empty only when its text length is 0, so spaces alone count as content.
     */
    public EditText titleEditText, contentEditText;
    /**
     * Holds the text last put on the clipboard by the copy button; each copy overwrites it.
     */
    public String copiedText;
    public DatabaseHelper databaseHelper;
    /**
     * Anchor view for every snackbar shown on this screen.
     */
    public RelativeLayout rootLayout;

    // Intializing variables.
    public boolean boldActive = false;
    /**
     * boldActive and italicActive are set by their own buttons and cleared only by the normal
     * button. If italic is pressed first, italicActive is set, and a later bold press sees it and
     * applies BOLD_ITALIC.
     */
    public boolean italicActive = false;
    public boolean normalActive = true;
    public boolean dirty = false;

    /**
     * The two exits lead to different screens: the empty case goes to the tools screen, while the
     * snackbar action goes to the dashboard. If the action is not tapped, the user stays on this
     * screen.
     */
    @Override
    public void onBackPressed()
    {
        // Leaves at once only when both the title and the content are empty; otherwise it asks
        // first through a snackbar.
        if(titleEditText.getText().length() == 0 && contentEditText.getText().length() == 0) {
            SessionManager.onNavigateBack();
            Intent obi = new Intent(Notepad.this, ToolsPlus.class);
            startActivity(obi);
            // Sets the shared slide animation pair used by every navigation here; it is called
            // right after startActivity so that it applies to that transition.
            overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
        }else{
            Snackbar snackbar = Snackbar.make(rootLayout, "Unsaved data will be lost !", Snackbar.LENGTH_LONG);
            snackbar.setAction("Back", new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    Intent obi = new Intent(Notepad.this, Dashboard.class);
                    startActivity(obi);
                    overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
                }
            });
            snackbar.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // setContentView must run before any findViewById below, or the lookups find no views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notepad);

        // Initialized components.
        boldButton = findViewById(R.id.boldtext);
        italicButton = findViewById(R.id.italictext);
        normalButton = findViewById(R.id.normaltext);
        fontSizeButton = findViewById(R.id.fontsize);
        copyButton = findViewById(R.id.copytext);
        newDocButton = findViewById(R.id.newdoc);
        saveDocButton = findViewById(R.id.savedoc);
        // The helper is created once here and used by the title lookup below.
        databaseHelper = new DatabaseHelper(this);
        titleEditText = findViewById(R.id.title);
        contentEditText = findViewById(R.id.mainpart);
        rootLayout = findViewById(R.id.RL0);

        // Title stays editable.
        titleEditText.setEnabled(true);

        // Initializing save button for saving note.
        saveDocButton.setOnClickListener(new NoteSaveListener(this));

        // If notepad is initialized for VIEW NOTE DETAILS
        if (getIntent().hasExtra("message")) {
            // The "message" extra carries a note title; an empty title skips the lookup entirely.
            Bundle extras = getIntent().getExtras();
            String value = extras.getString("message");

            if (value.length() != 0) {
                // The title is passed as a bound argument, so it is matched exactly and quotes in
                // a title do not change the SQL.
                SQLiteDatabase db = databaseHelper.getWritableDatabase();
                Cursor cursor = db.rawQuery("SELECT TITLE, DESCRIPTION FROM note_table WHERE TITLE = ?", new String[]{value});
                // On an empty result, moveToFirst leaves the cursor past the end, and the
                // isAfterLast check detects this to show the toast.
                cursor.moveToFirst();

                if (!cursor.isAfterLast()) {

                    // Each matching row overwrites both fields, so when several notes share a
                    // title the last row returned is the one shown; with rows A then B, the editor
                    // ends up showing B.
                    do {
                        titleEditText.setText(cursor.getString(0));
                        contentEditText.setText(cursor.getString(1));

                    } while (cursor.moveToNext());
                } else {
                    Toast.makeText(getApplicationContext(), "No Data Found!", Toast.LENGTH_LONG).show();
                }
                // Closing here releases the cursor in both the found and the not-found case.
                cursor.close();
            } else if (value.length() != 0) {
                Snackbar.make(rootLayout, "Device Error, Note cannot be viewed !", Snackbar.LENGTH_SHORT).show();
            }
        }else if (getIntent().hasExtra("message")) {
            Snackbar snackbar = Snackbar.make(rootLayout, "Internal Device Error, Note cannot be viewed !" + "\n ERROR HANDLED", Snackbar.LENGTH_SHORT);
            snackbar.show();

        }

        // Listens BOLD option.
        boldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Replaces the typeface of the whole content field, not of a selection. With
                // italicActive set the result is bold-italic; otherwise it is plain bold.
                if (italicActive) {
                    // Styles text style as bold italic (Bold style: 3)

                    Typeface tf = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC);
                    contentEditText.setTypeface(tf);

                } else if (!italicActive || normalActive) {
                    // Styles text style as bold (Bold style: 1)

                    Typeface tf = Typeface.defaultFromStyle(Typeface.BOLD);
                    contentEditText.setTypeface(tf);

                }
                // Set after styling so that a later italic press combines with bold.
                boldActive = true;

                // Showing confirmation for any action.
                Snackbar.make(rootLayout, "Action Applied", Snackbar.LENGTH_LONG).show();

            }
        });

        // Listens ITALIC option.
        italicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Works like the bold handler: with boldActive set it produces bold-italic,
                // otherwise plain italic.
                if (boldActive) {
                    // Styles text style as bold italic (Bold style: 3)

                    Typeface tf = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC);
                    contentEditText.setTypeface(tf);

                } else if (!boldActive || normalActive) {
                    // Styles text style as italic (Italic style: 2)

                    Typeface tf = Typeface.defaultFromStyle(Typeface.ITALIC);
                    contentEditText.setTypeface(tf);

                }
                italicActive = true;

                // Showing confirmation for any action.
                Snackbar.make(rootLayout, "Action Applied.", Snackbar.LENGTH_LONG).show();

            }
        });

        // Listens NORMAL option.
        normalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing both flags makes the next bold or italic press start from a single
                // style again instead of bold-italic.
                Typeface tf = Typeface.defaultFromStyle(Typeface.NORMAL);
                contentEditText.setTypeface(tf);
                italicActive = false;
                boldActive = false;
                normalActive = true;

                // Showing confirmation for any action.
                Snackbar.make(rootLayout, "Action Applied", Snackbar.LENGTH_LONG).show();
            }
        });

        // Listening to open context menu for changing FONT SIZE.
        fontSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The menu opens only because registerForContextMenu is called on this button
                // later in onCreate, before any click can arrive.
                view.showContextMenu();

                Snackbar.make(rootLayout, "Select font size", Snackbar.LENGTH_LONG).show();
            }
        });

        // Initializing buttons of notepad to write new notes.
        newDocButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks if values of content and title is available.
                if(contentEditText.getText().toString().length() == 0 && titleEditText.getText().toString().length() == 0){
                    // Nothing is lost in this path, so it resets both hints and restores the
                    // content size to 20sp, undoing any size picked from the font menu.
                    String s = "";
                    titleEditText.setText(s);
                    titleEditText.setHint("New Title");
                    contentEditText.setText(s);
                    contentEditText.setHint("Write a new note...");
                    contentEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                }else{
                    // Warns that unsaved content will be lost.
                    if(contentEditText.getText().toString().length() != 0 || titleEditText.getText().toString().length() != 0){
                        // With any text present, clearing waits for the snackbar action. The
                        // current title is placed inside the warning text, and an empty title is
                        // simply left out of it.
                        Snackbar snackbar = Snackbar.make(rootLayout, "You are working "+titleEditText.getText().toString()+", if not saved, it will be lost", Snackbar.LENGTH_LONG);
                        snackbar.setAction("Proceed Anyway", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This confirmed clear resets the text and hints but keeps the
                                // current typeface and text size.
                                String s = "";
                                titleEditText.setText(s);
                                titleEditText.setHint("New Title");
                                contentEditText.setText(s);
                                contentEditText.setHint("Write a new note...");
                            }
                        });
                        snackbar.show();
                    }else if(contentEditText.getText().toString().length() == 0 && titleEditText.getText().toString().length() == 0){
                        Snackbar snackbar = Snackbar.make(rootLayout, "Something went wrong" + "\n" + "Device error detected", Snackbar.LENGTH_LONG);
                        snackbar.setAction("Feedback", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent obi = new Intent(Notepad.this, Settings.class);
                                startActivity(obi);
                                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
                            }
                        });
                        snackbar.show();
                    }
                }
            }
        });

        // Locate to dashboard screen after clicking home option button.
        Button homeButton = findViewById(R.id.Home);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent obi = new Intent(Notepad.this, Dashboard.class);
                startActivity(obi);
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });

        // Copy the note document content as plain text.
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Copies the content as plain characters; the bold or italic style belongs to the
                // view's typeface, not to the text, so it is not copied.
                copiedText = contentEditText.getText().toString();

                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The "label" string is only a description of the clip; the copied text is the
                // clip's data.
                ClipData clipData = ClipData.newPlainText("label", copiedText);
                clipboardManager.setPrimaryClip(clipData);

                // Showing confirmation for any action.
                Snackbar.make(rootLayout, "Note Coped.", Snackbar.LENGTH_LONG).show();

            }
        });
        // Registering the button lets its showContextMenu call reach onCreateContextMenu below.
        registerForContextMenu(fontSizeButton);

        // Opens the list of saved notes.
        Button openDocButton = findViewById(R.id.opendoc);
        openDocButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The editor state is passed to the saved-notes screen as extras and is not saved.
                // DATA_KEY0 tells whether the content has no characters, and DATA_KEY2 carries the
                // current title.
                String documentContent = contentEditText.getText().toString();
                String title = titleEditText.getText().toString();
                boolean editTextEmpty = true;
                boolean documentSizeZero = false;

                // Only the content sets editTextEmpty, so a note with a title but no body is sent
                // as empty.
                if (documentContent.length() != 0) {
                    editTextEmpty = false;
                    if (documentContent.length() <= 0) {
                        documentSizeZero = true;
                    }
                }

                Intent obi = new Intent(Notepad.this, SavedNotes.class);
                obi.putExtra("DATA_KEY0", editTextEmpty);
                obi.putExtra("DATA_KEY1", documentSizeZero);
                obi.putExtra("DATA_KEY2", title);
                startActivity(obi);
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });

    }

    /**
     * All nine entries share group 0, order 0 and the size button's id as their item id, so when
     * one is picked its title is the only thing that tells them apart.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo contextMenuInfo)
    {
        super.onCreateContextMenu(menu, view, contextMenuInfo);
        menu.setHeaderTitle("Select Font Size");
        menu.add(0, view.getId(), 0, "5+");
        menu.add(0, view.getId(), 0, "10+");
        menu.add(0, view.getId(), 0, "20+");
        menu.add(0, view.getId(), 0, "25+");
        menu.add(0, view.getId(), 0, "30+");
        menu.add(0, view.getId(), 0, "35+");
        menu.add(0, view.getId(), 0, "40+");
        menu.add(0, view.getId(), 0, "45+");
        menu.add(0, view.getId(), 0, "50");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        // Each label maps to a fixed size in scale-independent pixels, which need not match the
        // number in the label: "10+" sets 14sp and "40+" sets 43sp. A title not in the list shows
        // an error snackbar with a link to settings.
        if (item.getTitle() == "5+") {
            contentEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        } else if (item.getTitle() == "10+") {
            contentEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (item.getTitle() == "20+") {
            contentEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (item.getTitle() == "25+") {
            contentEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        } else if (item.getTitle() == "30+") {
            contentEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        } else if (item.getTitle() == "35+") {
            contentEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
        } else if (item.getTitle() == "40+") {
            contentEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 43);
        } else if (item.getTitle() == "45+") {
            contentEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
        } else if (item.getTitle() == "50") {
            contentEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
        } else {
            // Snackbar handling unexpected errors captured.
            Snackbar snackbar = Snackbar.make(rootLayout, "Something went wrong!", Snackbar.LENGTH_LONG);
            snackbar.setAction("Feedback", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent obi = new Intent(Notepad.this, Settings.class);
                    startActivity(obi);
                    overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
                }
            });
            snackbar.show();
        }
        // Returning true marks the selection as handled, whichever branch ran.
        return true;
    }
}

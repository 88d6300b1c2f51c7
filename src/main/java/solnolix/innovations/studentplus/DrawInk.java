/*
 * Hosts a freehand drawing screen: a DrawingView canvas, a colour slider that sets the brush
 * colour, and buttons that open dialogs for brush size, eraser size, saving, starting over and
 * going full screen. The activity keeps the current tool state in public fields and passes itself
 * to each dialog listener from app.actions, so those listeners can reach the same fields and view.
 * Each touch on the canvas first refreshes the tool labels from that state and then lets
 * DrawingView draw the stroke.
 */
package solnolix.innovations.studentplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.actions.BrushSizeChangeListener;
import app.actions.BrushSizeListener;
import app.actions.CancelListener;
import app.actions.EraserSizeChangeListener;
import app.actions.EraserConfirmListener;
import app.actions.FullScreenListener;
import app.actions.ReloadDrawInkListener;
import app.actions.DialogCancelListener;
import app.actions.SaveDrawingListener;

import com.divyanshu.colorseekbar.ColorSeekBar;

public class DrawInk extends Activity {
    public String statusText="";
    /**
     * Sizes in dp as printed on the labels; the size dialogs offer seek bars ranging from 0 to 40.
     */
    public int brushSize=1;
    public int eraserSize=1;
    /**
     * Chooses which size and tool name refreshToolLabels shows; true means eraser.
     */
    public boolean erasing=false;
    /**
     * Kept as a #RRGGBB string because refreshToolLabels parses it with Color.parseColor for the
     * colour swatch and DrawingView.setColor parses it the same way; it starts as white.
     */
    public String brushColor="#FFFFFF";
    public String fullScreenWarning="Going full screen will loose present work !";
    /**
     * Bound in onCreate; the listener objects receive this activity and can reach the canvas
     * through this public field.
     */
    public DrawingView drawingView;
    public int stateCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_ink);
        Button backBTN=findViewById(R.id.Home);
        backBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new Dashboard without finishing this activity, so the drawing screen
                // stays on the back stack beneath it.
                startActivity(new Intent(DrawInk.this, Dashboard.class));
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        drawingView = findViewById(R.id.drawing);
        Button buttonBrush=findViewById(R.id.buttonBrush);
        Button buttonErase=findViewById(R.id.buttonErase);
        Button buttonNew=findViewById(R.id.buttonNew);
        Button buttonSave=findViewById(R.id.buttonSave);
        Button fullscreen=findViewById(R.id.FullScreen);
        final ColorSeekBar colorSeekBar = findViewById(R.id.color_seekbar);
        // setBrushSize converts dp to pixels with the screen density, so 5 becomes 10 pixels on a
        // density 2.0 screen.
        drawingView.setBrushSize(5);
        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                                                  @Override
                                                  public void onColorChangeListener(int i) {
                                                      // Masking with 0xFFFFFF drops the alpha byte and
                                                      // %06X pads to six upper-case hex digits: 0xFF3366CC
                                                      // becomes 0x3366CC, then "#3366CC", which
                                                      // Color.parseColor reads back as fully opaque.
                                                      brushColor = String.format("#%06X", 0xFFFFFF & i);
                                                      drawingView.setColor(brushColor);
                                                  }
                                              }
        );
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alert = new AlertDialog.Builder(DrawInk.this);
                alert.setTitle("Title");
                RelativeLayout relativeLayout= findViewById(R.id.RL0);
                final EditText input = new EditText(DrawInk.this);
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                alert.setView(input);
                // The listener gets the EditText itself rather than its text, because the title is
                // typed after this line runs and can only be read when OK is pressed.
                alert.setPositiveButton("OK", new SaveDrawingListener(DrawInk.this, input, relativeLayout));
                alert.setNegativeButton("Cancel", new DialogCancelListener(DrawInk.this));
                alert.show();
            }
        });
        buttonBrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alert = new AlertDialog.Builder(DrawInk.this);
                // Here create a object of the SeekBar class
                SeekBar s = new SeekBar(DrawInk.this);
                // Give the maximum value to the seekbar
                s.setMax(40);
                // Set the title of the AlertDialog box
                alert.setTitle("Select a Brush Size:");
                // Now set the view of the seekbar
                alert.setView(s);
                // Now set the seekbar's change listener
                s.setOnSeekBarChangeListener(new BrushSizeChangeListener(DrawInk.this));
                // The work is split between two listeners: the change listener sees each slider
                // move, while BrushSizeListener runs only on OK; dismissing the dialog any other
                // way skips the OK step.
                alert.setPositiveButton("OK", new BrushSizeListener(DrawInk.this));
                alert.create();
                alert.show();
            }
        });
        buttonErase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alert = new AlertDialog.Builder(DrawInk.this);
                // here we create a object of the seekBar class
                SeekBar s = new SeekBar(DrawInk.this);
                // Let s maximum value will be 40
                s.setMax(40);
                // Set Title of AlertDialog box
                alert.setTitle("Select a Eraser Size:");
                // Now set the view of this AlertDialog box to the seekbar
                alert.setView(s);
                // We have create a SeekBarChangeListener class
                s.setOnSeekBarChangeListener(new EraserSizeChangeListener(DrawInk.this));
                // As with the brush dialog, EraserConfirmListener runs only when OK is pressed.
                alert.setPositiveButton("OK", new EraserConfirmListener(DrawInk.this));
                alert.create();
                alert.show();
            }
        });
        buttonNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alert = new AlertDialog.Builder(DrawInk.this);
                alert.setTitle("New");
                alert.setMessage("If not saved, you will lose your work.");
                // Starting over is handled by ReloadDrawInkListener, and Cancel goes to
                // CancelListener; both receive this activity.
                alert.setPositiveButton("Proceed anyway", new ReloadDrawInkListener(DrawInk.this));
                alert.setNegativeButton("Cancel", new CancelListener(DrawInk.this));
                alert.show();
            }
        });
        fullscreen.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                RelativeLayout relativeLayout=findViewById(R.id.RL0);
                // The same FullScreenListener instance serves both buttons, so it must tell
                // Proceed from Cancel by the which code it receives.
                DialogInterface.OnClickListener dialogClickListener= new FullScreenListener(DrawInk.this, relativeLayout);
                new AlertDialog.Builder(DrawInk.this).setMessage(fullScreenWarning).setPositiveButton("Proceed anyway", dialogClickListener)
                        .setNegativeButton("Cancel", dialogClickListener).show();
            }
        });
        drawingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Labels refresh on every event of a gesture (down, move and up). Returning false
                // leaves the event unconsumed, so DrawingView.onTouchEvent still runs and draws;
                // returning true would stop all drawing.
                refreshToolLabels();
                return false;
            }
        });
    }


    /**
     * Rebuilds the tool labels from the erasing, size and colour fields, looking the views up
     * again on each call, which happens for every touch event.
     */
    public void refreshToolLabels(){
        final TextView whichTool = findViewById(R.id.whichTool);
        final TextView toolSize = findViewById(R.id.toolSize);
        final TextView toolColor = findViewById(R.id.toolColor);
        if (erasing == true) {
            whichTool.setText("Tool Using: Eraser");
            toolSize.setText("Size "+eraserSize+"dp");
        } else if (erasing == true) {
            whichTool.setText("Tool Using: Can't Find");
        } else {
            whichTool.setText("Tool Using: Brush");
            toolSize.setText("Size "+brushSize+"dp");
        }
        // The swatch always shows brushColor, even while erasing.
        toolColor.setBackgroundColor(Color.parseColor(brushColor));

    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity, so the transition call applies to that
        // finish; ToolsPlus is then started as a new screen.
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
        startActivity(new Intent(DrawInk.this, ToolsPlus.class));
    }

}

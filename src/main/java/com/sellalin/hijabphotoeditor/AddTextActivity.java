/*
 * Lets the user type a caption and style it with one of fifteen bundled fonts, a color and an
 * opacity, while a preview TextView mirrors each change, then renders the preview container to a
 * bitmap for the caller. onCreate binds the views, loads the fonts into a horizontal list,
 * attaches listeners and only then builds the tabs, so the startup Font selection goes through the
 * same listener that shows the font panel. The shared session object is given a page-count
 * increment on most actions and receives the finished bitmap. The activity returns RESULT_OK with
 * the text on its launching intent, or RESULT_CANCELED from the back button.
 */
package com.sellalin.hijabphotoeditor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.hijabphotoeditor.adapter.TextStyleAdapter;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class AddTextActivity extends BaseActivity {
    ImageButton ic_img_back;
    ImageButton img_ok;
    String text;
    LinearLayout lnvImageStyle;
    /**
     * Starts as white and seeds the picker's initial color; it changes only on the dialog's ok
     * button, so cancelling or merely moving the wheel leaves the preview color as it was.
     */
    int selectedColor = Color.WHITE;
    private EditText edtText;
    /**
     * Live preview whose text, color and alpha are driven by the listeners below; it is rendered
     * as part of lnvImageStyle when the sticker is captured.
     */
    public TextView txtName;
    LinearLayout lnvOpacityContainer;
    LinearLayout lnvFontContainer;
    RecyclerView recyclerTextStyle;
    SeekBar seekBarOpacity;
    private TabLayout menuTabLayout;
    public GridLayoutManager gridLayoutManager;

    /**
     * Holds the typefaces from fonts/1.ttf to fonts/15.ttf, in that order.
     */
    public ArrayList<Typeface> mTextStyle;

    public TextStyleAdapter textStyleAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_text_activity);
        showBanner();
        displayIntestinal();
        initComponent();
        initData();
        initClickListner();
        initTabLayout();
    }

    @Override
    public void initComponent()
    {
        ic_img_back=findViewById(R.id.ic_img_back);
        img_ok=findViewById(R.id.img_ok);
        edtText=findViewById(R.id.edtText);
        txtName=findViewById(R.id.txtName);
        lnvOpacityContainer=findViewById(R.id.lnvOpacityContainer);
        lnvFontContainer=findViewById(R.id.lnvFontContainer);
        recyclerTextStyle=findViewById(R.id.recyclerTextStyle);
        seekBarOpacity=findViewById(R.id.seekBarOpacity);
        lnvImageStyle=findViewById(R.id.lnvImageStyle);
        menuTabLayout =findViewById(R.id.menuTabLayout);

        // A one-span horizontal grid lays the font samples out as a single sideways-scrolling
        // strip.
        gridLayoutManager = new GridLayoutManager(this,1, GridLayoutManager.HORIZONTAL,false);
        recyclerTextStyle.setLayoutManager(gridLayoutManager);

    }

    /**
     * Tabs are added as Font, Color, Opacity; these positions 0, 1 and 2 are what the listener's
     * switch keys on, so reordering them changes what each tab does.
     */
    private void initTabLayout() {
        TabLayout.Tab menuTab = menuTabLayout.newTab();
        menuTab.setText("Font");
        menuTab.setIcon(R.drawable.icon_font_unselected);
        menuTabLayout.addTab(menuTab);
        menuTab.select();

        menuTab = menuTabLayout.newTab();
        menuTab.setText("Color");
        menuTab.setIcon(R.drawable.icon_color_unselected);
        menuTabLayout.addTab(menuTab);
        menuTab = menuTabLayout.newTab();
        menuTab.setText("Opacity");
        menuTab.setIcon(R.drawable.icon_opacity_unselected);
        menuTabLayout.addTab(menuTab);
    }

    public void initData()
    {
        mTextStyle=new ArrayList<>();

        // Runs i from 1 to 15, so exactly fifteen files are loaded; createFromAsset throws on a
        // missing file, which would fail onCreate.
        for(int i=1;i<16;i++)
        {
            Typeface typeface=Typeface.createFromAsset(getAssets(),"fonts/"+i+".ttf");
            mTextStyle.add(typeface);
        }
        textStyleAdapter=new TextStyleAdapter(AddTextActivity.this,mTextStyle);
        recyclerTextStyle.setAdapter(textStyleAdapter);
    }

    public void initClickListner()
    {
        //tab layout menu click
        menuTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        session.pageCounterIncrimental();
                        lnvFontContainer.setVisibility(View.VISIBLE);
                        lnvOpacityContainer.setVisibility(View.GONE);

                        break;
                    // The Color tab opens a dialog instead of switching panels, so whichever panel
                    // was showing stays visible; because reselection is ignored, the user must
                    // pick another tab before the picker can be reopened.
                    case 1:

                        session.pageCounterIncrimental();
                        ColorPickerDialogBuilder
                                .with(AddTextActivity.this)
                                .setTitle("Apply Frames Effect")
                                .initialColor(selectedColor)
                                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                .density(12)
                                .setOnColorSelectedListener(new OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int selectedColor) {
                                        Toast.makeText(AddTextActivity.this, "onColorSelected: 0x" + Integer.toHexString(selectedColor), Toast.LENGTH_SHORT).show();

                                    }

                                })
                                .setPositiveButton("ok", new ColorPickerClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                        // Qualified with AddTextActivity.this because the
                                        // parameter of the same name shadows the field.
                                        AddTextActivity.this.selectedColor = selectedColor;
                                        txtName.setTextColor(AddTextActivity.this.selectedColor);
                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .build()
                                .show();

                        break;
                    case 2:
                        session.pageCounterIncrimental();
                        lnvFontContainer.setVisibility(View.GONE);
                        lnvOpacityContainer.setVisibility(View.VISIBLE);

                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



        edtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke is copied to the preview; the field is read again from edtText
                // when ok is pressed.
                text = charSequence.toString();
                txtName.setText(text);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // The float cast makes this a real division, so progress 40 gives alpha 0.4;
                // integer division would give 0 for every value below 100.
                float alpha=(float) i/100;
                Log.e("Alpha",alpha + "      "+i);
                txtName.setAlpha(alpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    session.pageCounterIncrimental();
                    edtText.setError(null);
                    text=edtText.getText().toString();
                    // An empty field stops here with a red hint and no result; text of only spaces
                    // passes because nothing is trimmed.
                    if(text.length()<1)
                    {
                        edtText.setHintTextColor(Color.RED);
                        edtText.setHint("Please input text");
                        return;
                    }
                    lnvImageStyle.setDrawingCacheEnabled(true);
                    // Measuring with UNSPECIFIED and laying out from 0,0 sizes the container to
                    // its content, so the cache holds the whole preview rather than just its
                    // on-screen bounds.
                    lnvImageStyle.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    lnvImageStyle.layout(0, 0, lnvImageStyle.getMeasuredWidth(),
                            lnvImageStyle.getMeasuredHeight());

                    lnvImageStyle.buildDrawingCache(true);
                    // The bitmap is copied before caching is switched off, since disabling the
                    // cache releases the cached bitmap.
                    Bitmap bitmap = Bitmap.createBitmap(lnvImageStyle.getDrawingCache());
                    lnvImageStyle.setDrawingCacheEnabled(false);
                    session.setBmpTextSticker(bitmap);


                    // Reuses the launching intent as the result data and adds the typed text under
                    // "text"; the image itself travels through the session.
                    Intent intent = getIntent();
                    intent.putExtra("text",text);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                    Toast.makeText(AddTextActivity.this, "" + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }


            }
        });

        // Returns RESULT_CANCELED with no data and stores no bitmap in the session.
        ic_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                session.pageCounterIncrimental();
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

    }

    @Override
    void initAddListner() {

    }
}

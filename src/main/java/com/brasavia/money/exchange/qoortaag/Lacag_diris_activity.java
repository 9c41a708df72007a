/*
 * Collects a phone number and an amount through an on-screen keypad, then dials a USSD code built
 * from them. onCreate reads the servicetype and currencetype extras, picks the code prefix it
 * stores in the account field, sets the labels, and wires twelve keypad buttons that append to or
 * trim whichever of the two fields has focus. The send button checks both fields and then calls
 * callphone. callphone needs the CALL_PHONE permission and joins account, phone and amount into a
 * tel: URI. Nothing is sent anywhere until that call, and the fields are read only at that moment.
 */
package com.brasavia.money.exchange.qoortaag;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

public class Lacag_diris_activity extends AppCompatActivity {
    TextView txtcurrencetitle;
    Intent intent;
    /**
     * Kept from the launching intent and compared case-insensitively against two service literals
     * to choose the prefix.
     */
    String servicetype;
    Toolbar toolbar;
    /**
     * editText holds the phone number and txtlacag holds the amount. Which of the two has focus
     * decides where each keypad press lands.
     */
    EditText editText;EditText txtlacag;
    Button txtzero;Button txtone;Button txttwo,txtthree,txtfour,txtfive,txtsix,txtseven,txteigth
            ,txtnine,txtdot,txtclear;
    Button btnsarifo;
    /**
     * account holds the USSD prefix chosen in onCreate from service and currency. callphone puts
     * it at the front of the dialed string.
     */
    TextView txttype;String account;
    /**
     * Order matters here. Views must be looked up before labels and listeners use them, and
     * account must be set before any send press can reach callphone.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout, or the matching field is null and
        // the listener setup that follows fails.
        setContentView(R.layout.activity_lacag_diris);
        txtcurrencetitle=findViewById(R.id.txtcurrence);
        toolbar=findViewById(R.id.toolbar);
        editText=findViewById(R.id.edtextphone);
        txtlacag=findViewById(R.id.edtextlacag);
        txtzero=findViewById(R.id.zero);
        txtone=findViewById(R.id.one);
        txttwo=findViewById(R.id.two);
        txtthree=findViewById(R.id.three);
        txtfour=findViewById(R.id.four);
        txtfive=findViewById(R.id.five);
        txtsix=findViewById(R.id.six);
        txtseven=findViewById(R.id.seven);
        txteigth=findViewById(R.id.eigth);
        txtnine=findViewById(R.id.nine);
        txtdot=findViewById(R.id.dot);
        txtclear=findViewById(R.id.close);
        btnsarifo=findViewById(R.id.btnsarif);
        txttype=findViewById(R.id.txttype);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoHome();
            }
        });

        // MainActivity supplies both extras, and servicetype is the text of its selected-service
        // label at click time.
        intent=getIntent();
       String currencetype= intent.getStringExtra("currencetype");
        servicetype= intent.getStringExtra("servicetype");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoHome();
            }
        });
        // Service and currency together select one of four prefixes. Any currency value other than
        // "dollar" (ignoring case) falls into the shilling branch.
        if (servicetype.equalsIgnoreCase("Zaad Service")){
            if (currencetype.equalsIgnoreCase("dollar")){
                txtcurrencetitle.setText("Udir Dollar");
                account="*880*";
                txttype.setText("Lacag Diris Dollar");
            }else {
                txtcurrencetitle.setText("Udir Shilling");
                account="*220*";
                txttype.setText("Lacag Diris Shilling");
            }
        }else if (servicetype.equalsIgnoreCase("e Dahab Service")){
            if (currencetype.equalsIgnoreCase("dollar")){
                txtcurrencetitle.setText("Udir Dollar");
                account="*110*";
                txttype.setText("Lacag Diris Dollar");
            }else {
                txtcurrencetitle.setText("Udir Shilling");
                account="*770*";
                txtcurrencetitle.setText("Lacag Diris Shilling");
                txttype.setText("Lacag Diris Shilling");
            }
        }
       // From API 21 the system keyboard is kept from opening when a field gains focus, so typing
       // goes through the keypad buttons below.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
           editText.setShowSoftInputOnFocus(false);
           txtlacag.setShowSoftInputOnFocus(false);
       }else {
           editText.setTextIsSelectable(true);
           txtlacag.setTextIsSelectable(true);
       }
        // Each keypad press replaces the whole text with setText, which would leave the caret at
        // the start. onTextChanged moves it to the end. For example, after "12" becomes "123" the
        // selection is set to 3.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               editText.setSelection(0);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int start1 = editText.getText().toString().length();
                editText.setSelection(start1);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same caret handling as the phone field, so the amount field also shows its newest
        // character at the end.
        txtlacag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                txtlacag.setSelection(0);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int postion=txtlacag.getText().toString().length();
                txtlacag.setSelection(postion);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each digit button appends to the focused field. With neither field focused the digit
        // goes to the phone field, so the phone number is the default target. All ten digit
        // buttons repeat this pattern with their own character.
        txtzero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.hasFocus()){
                    String postion=editText.getText().toString();
                    // Rebuilding the string and calling setText fires the watcher above, which
                    // puts the caret back at the end.
                    editText.setText(postion+"0");
                }else if (txtlacag.hasFocus()){
                    String postion=txtlacag.getText().toString();
                    txtlacag.setText(postion+"0");
                }else {
                    String postion=editText.getText().toString();
                    editText.setText(postion+"0");
                }
                }
        });
        txtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.hasFocus()){
                    String postion=editText.getText().toString();
                    editText.setText(postion+"1");
                }else if (txtlacag.hasFocus()){
                    String postion=txtlacag.getText().toString();
                    txtlacag.setText(postion+"1");
                }else {
                    String postion=editText.getText().toString();
                    editText.setText(postion+"1");
                }
            }
        });
        txttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.hasFocus()) {
                    String postion = editText.getText().toString();
                    editText.setText(postion + "2");
                } else if (txtlacag.hasFocus()) {
                    String postion = txtlacag.getText().toString();
                    txtlacag.setText(postion + "2");
                } else {
                    String postion = editText.getText().toString();
                    editText.setText(postion + "2");
                }
            }
            });
        txtthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.hasFocus()) {
                    String postion = editText.getText().toString();
                    editText.setText(postion + "3");
                } else if (txtlacag.hasFocus()) {
                    String postion = txtlacag.getText().toString();
                    txtlacag.setText(postion + "3");
                } else {
                    String postion = editText.getText().toString();
                    editText.setText(postion + "3");
                }
            }
        });
        txtfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.hasFocus()) {
                    String postion = editText.getText().toString();
                    editText.setText(postion + "4");
                } else if (txtlacag.hasFocus()) {
                    String postion = txtlacag.getText().toString();
                    txtlacag.setText(postion + "4");
                } else {
                    String postion = editText.getText().toString();
                    editText.setText(postion + "4");
                }
            }
        });
        txtfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.hasFocus()) {
                    String postion = editText.getText().toString();
                    editText.setText(postion + "5");
                } else if (txtlacag.hasFocus()) {
                    String postion = txtlacag.getText().toString();
                    txtlacag.setText(postion + "5");
                } else {
                    String postion = editText.getText().toString();
                    editText.setText(postion + "5");
                }
            }
        });
        txtsix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.hasFocus()) {
                    String postion = editText.getText().toString();
                    editText.setText(postion + "6");
                } else if (txtlacag.hasFocus()) {
                    String postion = txtlacag.getText().toString();
                    txtlacag.setText(postion + "6");
                } else {
                    String postion = editText.getText().toString();
                    editText.setText(postion + "6");
                }
            }
        });
        txtseven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.hasFocus()) {
                    String postion = editText.getText().toString();
                    editText.setText(postion + "7");
                } else if (txtlacag.hasFocus()) {
                    String postion = txtlacag.getText().toString();
                    txtlacag.setText(postion + "7");
                } else {
                    String postion = editText.getText().toString();
                    editText.setText(postion + "7");
                }
            }
        });
        txteigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.hasFocus()) {
                    String postion = editText.getText().toString();
                    editText.setText(postion + "8");
                } else if (txtlacag.hasFocus()) {
                    String postion = txtlacag.getText().toString();
                    txtlacag.setText(postion + "8");
                } else {
                    String postion = editText.getText().toString();
                    editText.setText(postion + "8");
                }
            }
        });
        txtnine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.hasFocus()) {
                    String postion = editText.getText().toString();
                    editText.setText(postion + "9");
                } else if (txtlacag.hasFocus()) {
                    String postion = txtlacag.getText().toString();
                    txtlacag.setText(postion + "9");
                } else {
                    String postion = editText.getText().toString();
                    editText.setText(postion + "9");
                }
            }
        });
        // A dot is only accepted in the amount field, not in the phone number
        txtdot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.hasFocus()) {
                    editText.getText().toString();
                } else if (txtlacag.hasFocus()) {
                    String postion = txtlacag.getText().toString();
                    txtlacag.setText(postion + ".");
                } else {
                    editText.getText().toString();
                }
            }
        });
        // Clear removes only the last character of the focused field. With no field focused
        // nothing changes, unlike the digit buttons, which fall back to the phone field.
        txtclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.hasFocus()){
                    // The length check stops delete from getting a negative start on an empty
                    // field. For example, "123" has length 3, so delete(2, 3) removes the "3".
                    int start = editText.getText().length();
                    if (start > 0){
                        editText.getText().delete(start - 1, start);
                    }
                }else if (txtlacag.hasFocus()){
                    int start = txtlacag.getText().length();
                    if (start > 0){
                        txtlacag.getText().delete(start - 1, start);
                    }
                }
            }
        });
        // Checks run in order and stop at the first failure: phone empty, amount empty, amount
        // exactly "0". Only the literal text "0" is turned away here, so an amount like "0.5" or
        // "00" goes on to callphone.
        btnsarifo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(Lacag_diris_activity.this,
                            "Fadlan Gali Mobile number", Toast.LENGTH_SHORT).show();
                } else if (txtlacag.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(Lacag_diris_activity.this,
                            "Fadlan Soo Gali Lacagta", Toast.LENGTH_SHORT).show();
                } else if (txtlacag.getText().toString().equalsIgnoreCase("0")){
                    Toast.makeText(Lacag_diris_activity.this,
                            "Lacgta lama ekaan karto 0", Toast.LENGTH_SHORT).show();
                }else {
                    // Both fields are non-empty by the time the URI is built.
                    callphone();
                }
                }
        });
    }

    /**
     * Used by the toolbar navigation icon. It routes through onBackPressed so back and navigation
     * close the screen the same way.
     */
    public void GotoHome() {
        onBackPressed();
    }
    // Dials the USSD code: account + phone + "*" + amount + "#" ('.' in the amount becomes '*')
    @SuppressLint("MissingPermission")
    public void callphone(){
        // Any exception from the permission calls or from startActivity is caught and printed. A
        // failed dial therefore leaves this screen open with no message to the user.
        try {
            // The runtime permission check applies only from API 23. CALL_PHONE must be granted
            // before ACTION_CALL is started.
            // If the permission is not granted, this press only shows the permission prompt
            // (request code 101) and dials nothing. The user has to press again after allowing
            // it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        101);
            }else {
                String lacag =  txtlacag.getText().toString();
                // Worked example with prefix "*880*", phone "123" and amount "12.5": the amount
                // becomes "12*5", giving tel:*880*123*12*5%23.
                if (lacag.contains(".")){
                   String lacagstr = lacag.replace(".","*");
                    {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        // The closing '#' is written as %23 because Uri.parse would otherwise read
                        // '#' and anything after it as a URI fragment, and drop it from the
                        // number.
                        callIntent.setData(Uri.parse("tel:" + account + editText.getText().toString() + "*" + lacagstr
                                + "%23"));
                        startActivity(callIntent);
                    }
                }else {
                    // Without a dot the amount goes in as typed. For example, amount "50" ends the
                    // URI with *50%23.
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + account + editText.getText().toString() + "*" + txtlacag.getText().toString()
                        + "%23"));
                startActivity(callIntent);
                }

            }
        }catch (Exception e){
    e.printStackTrace();
        }
    }

    /**
     * Only delegates to the default handling, which closes this activity and returns to the screen
     * that started it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

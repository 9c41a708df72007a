/*
 * Builds a USSD dial string from one amount field filled by an on-screen keypad, then starts it
 * with an ACTION_CALL intent. onCreate reads the servicetype and currencetype extras to set both
 * title views and choose the account prefix, which already holds the digits that follow the
 * service code. The digit and dot buttons append to editText, the clear button removes its last
 * character, and btnsarifo rejects an empty or "0" amount before calling callphone. callphone
 * checks the CALL_PHONE permission, turns each '.' into '*', and dials account + amount + '#'.
 */
package com.brasavia.money.exchange.qoortaag;

import android.Manifest;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

public class Exchange_activity extends AppCompatActivity {
    TextView text1,txtcurrencetitle;
    Toolbar toolbar;
    EditText editText;
    Button txtzero,txtone,txttwo,txtthree,txtfour,txtfive,txtsix,txtseven,txteigth,txtnine,txtdot,txtclear,btnsarifo;
    /**
     * account is set in onCreate and read by callphone. It ends in '*' so the amount can follow it
     * directly, with no separate code field in between.
     */
    String servicetype,account;
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_activity);

        text1=findViewById(R.id.text1);
        txtcurrencetitle=findViewById(R.id.txtcurrence);
        toolbar= findViewById(R.id.toolbar);
        editText=findViewById(R.id.edtext);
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

        intent = getIntent();
        String currencetype=intent.getStringExtra("currencetype");
        servicetype=intent.getStringExtra("servicetype");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoHome();
            }
        });

        // Each of the four service and currency combinations gets a fixed prefix. The comparison
        // is case-insensitive, and any currency other than dollar takes the Shilling branch.
        if (servicetype.equalsIgnoreCase("Zaad Service")){
            if (currencetype.equalsIgnoreCase("dollar")){
                txtcurrencetitle.setText("Sarrifo Dollar");
                text1.setText("Sarrifo Dollar");
                account="*377*123456*";
            }
            else{
                txtcurrencetitle.setText("Sarrifo Shilling");
                text1.setText("Sarrifo Shilling");
                account="*277*123456*";
            }
        }
        else if  (servicetype.equalsIgnoreCase("e Dahab Service")){
            if (currencetype.equalsIgnoreCase("dollar")){
                txtcurrencetitle.setText("Sarrifo Dollar");
                text1.setText("Sarrifo Dollar");
                account="*109*600000000*";
            }
            else{
                txtcurrencetitle.setText("Sarrifo Shilling");
                text1.setText("Sarrifo Shilling");
                account="*119*600000000*";
            }
        }


        // The system soft keyboard is suppressed so input comes only through the keypad buttons
        // below. On versions before Lollipop, the field is made selectable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            editText.setTextIsSelectable(true);
        }

        // keep the cursor at the end of the text
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editText.setSelection(0);  }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After every change the selection is placed at the current length, so for "75"
                // the cursor moves to index 2 and the next digit is appended after it.
                int postion=editText.getText().length();
                editText.setSelection(postion);  }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Each digit button replaces the whole text with the old text plus one character. This
        // fires the TextWatcher above and keeps the cursor at the end, so "4" then "0" gives "40".
        txtzero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  lacag=editText.getText().toString();
                editText.setText(lacag+"0");
            }
        });

        txtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  lacag=editText.getText().toString();
                editText.setText(lacag+"1");
            }
        });

        txttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  lacag=editText.getText().toString();
                editText.setText(lacag+"2");
            }
        });

        txtthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  lacag=editText.getText().toString();
                editText.setText(lacag+"3");
            }
        });

        txtfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  lacag=editText.getText().toString();
                editText.setText(lacag+"4");
            }
        });

        txtfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  lacag=editText.getText().toString();
                editText.setText(lacag+"5");
            }
        });

        txtsix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  lacag=editText.getText().toString();
                editText.setText(lacag+"6");
            }
        });

        txtseven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  lacag=editText.getText().toString();
                editText.setText(lacag+"7");
            }
        });

        txteigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  lacag=editText.getText().toString();
                editText.setText(lacag+"8");
            }
        });

        txtnine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  lacag=editText.getText().toString();
                editText.setText(lacag+"9");
            }
        });

        txtdot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  lacag=editText.getText().toString();
                editText.setText(lacag+".");
            }
        });

        // Deletes only the final character, so "12.5" becomes "12.". The length check makes it do
        // nothing on an empty field.
        txtclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int length=editText.getText().length();
                if (length > 0) {
                    editText.getText().delete(length-1, length);
                }
            }
        });

        btnsarifo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the exact strings "" and "0" are rejected here. Any other text, such as
                // "00", goes on to callphone.
                if (editText.getText().toString().equalsIgnoreCase("")||editText.getText().toString().equalsIgnoreCase("0")){
                    // Shows the message on the field itself and skips dialing.
                    editText.setError("FADLAN GALI AMOUNT");
                }

                else{
                    callphone();
                }
            }
        });
    }

    /**
     * Dials account followed by the amount. Above LOLLIPOP_MR1, a missing CALL_PHONE permission is
     * requested with code 101 and the method returns without dialing. Any exception is caught and
     * only printed.
     */
    public void callphone(){
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 101);
                    return;
                }
            }
            String lacag=editText.getText().toString();
            // the USSD code separates the decimal part with '*'
            if (lacag.contains(".")){
                // Every dot becomes '*', so "7.5" turns into "7*5".
                String  lacagstr= lacag.replace(".","*");
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // For example, account "*377*123456*" and amount "7.5" give
                // "tel:*377*123456*7*5%23". "%23" is the encoded '#' that ends the USSD string.
                callIntent.setData(Uri.parse("tel:" + account+lacagstr+"%23"));
                startActivity(callIntent);
            }
            else{
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // With no dot, the amount goes in unchanged. For example, "40" gives
                // "tel:*377*123456*40%23".
                callIntent.setData(Uri.parse("tel:" + account+editText.getText().toString()+"%23"));
                startActivity(callIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The toolbar arrow uses this, so it leaves the screen the same way the system back button
     * does.
     */
    public void GotoHome(){
        Exchange_activity.this.onBackPressed();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

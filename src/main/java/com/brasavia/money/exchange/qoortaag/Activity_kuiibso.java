/*
 * Builds a USSD dial string from two fields filled by an on-screen keypad, then passes it to the
 * phone as an ACTION_CALL intent. onCreate reads the servicetype and currencetype extras to pick
 * the title text and the account prefix. It then wires keypad buttons that append to whichever
 * field has focus, and to margentcode when neither does. The btnsarifo handler checks both fields
 * and calls callphone. callphone checks the CALL_PHONE permission, turns each '.' in the amount
 * into '*', and dials account + margentcode + '*' + amount + '#'. The toolbar arrow and GotoHome
 * both lead to the default back behaviour.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

public class Activity_kuiibso extends AppCompatActivity {
    TextView txtcurrencetitle,txttype;
    Toolbar toolbar;
    /**
     * margentcode holds the digits placed right after the account prefix and needs at least 6
     * characters before dialing. lacagta holds the amount and must not be empty.
     */
    EditText margentcode,lacagta;
    Button txtzero,txtone,txttwo,txtthree,txtfour,txtfive,txtsix,txtseven,txteigth,txtnine,txtdot,txtclear,btnsarifo;
    /**
     * account is the USSD prefix chosen once in onCreate from the two extras and read later by
     * callphone.
     */
    String servicetype,account;
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuiibso);
        txtcurrencetitle=findViewById(R.id.txtcurrence);
        toolbar= findViewById(R.id.toolbar);
        margentcode=findViewById(R.id.edtextphone);
        lacagta=findViewById(R.id.edtextlacag);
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

        // Both extras are compared case-insensitively below, so "DOLLAR" takes the same branch as
        // "dollar". Any currencetype other than dollar takes the Shilling branch.
        intent = getIntent();
        String currencetype=intent.getStringExtra("currencetype");
        servicetype=intent.getStringExtra("servicetype");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoHome();
            }
        });

        // The system soft keyboard is suppressed so typing goes through the button handlers below,
        // while the fields can still take focus and show a cursor. On versions before Lollipop,
        // the fields are made selectable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            margentcode.setShowSoftInputOnFocus(false);
            lacagta.setShowSoftInputOnFocus(false);
        } else {
            margentcode.setTextIsSelectable(true);
            lacagta.setTextIsSelectable(true);
        }
        // Each of the four service and currency combinations gets its own title text and account
        // prefix. For example, "Zaad Service" with "dollar" sets account to "*883*".
        if (servicetype.equalsIgnoreCase("Zaad Service")){
            if (currencetype.equalsIgnoreCase("dollar")){
                txtcurrencetitle.setText("Ku iibso Dollar");
                account="*883*";
                txttype.setText("Ku iibso Dollar");
            }
            else{
                txtcurrencetitle.setText("Ku iibso Shilling");
                account="*223*";
                txttype.setText("Ku iibso Shilling");
            }
        }
        else if (servicetype.equalsIgnoreCase("e Dahab Service")){
            if (currencetype.equalsIgnoreCase("dollar")){
                txtcurrencetitle.setText("Ku iibso Dollar");
                account="*113*";
                txttype.setText("Ku iibso Dollar");
            }
            else{
                txtcurrencetitle.setText("Ku iibso Shilling");
                account="*773*";
                txttype.setText("Ku iibso Shilling");
            }
        }
        // The digit and dot buttons all follow the same rule. They append to the focused field,
        // and to margentcode when neither field has focus. setText replaces the whole content,
        // which fires the TextWatchers below so the cursor ends up after the new character. For
        // example, pressing 0 while lacagta shows "25" leaves "250".
        txtzero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"0");
                }
                else if (lacagta.hasFocus()){
                    String lacag=lacagta.getText().toString();
                    lacagta.setText(lacag+"0");
                }
                else{
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"0");
                }
            }
        });

        txtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"1");
                }
                else if (lacagta.hasFocus()){
                    String lacag=lacagta.getText().toString();
                    lacagta.setText(lacag+"1");
                }
                else{
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"1");
                }
            }
        });

        txttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"2");
                }
                else if (lacagta.hasFocus()){
                    String lacag=lacagta.getText().toString();
                    lacagta.setText(lacag+"2");
                }
                else{
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"2");
                }
            }
        });

        txtthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"3");
                }
                else if (lacagta.hasFocus()){
                    String lacag=lacagta.getText().toString();
                    lacagta.setText(lacag+"3");
                }
                else{
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"3");
                }
            }
        });

        txtfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"4");
                }
                else if (lacagta.hasFocus()){
                    String lacag=lacagta.getText().toString();
                    lacagta.setText(lacag+"4");
                }
                else{
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"4");
                }
            }
        });

        txtfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"5");
                }
                else if (lacagta.hasFocus()){
                    String lacag=lacagta.getText().toString();
                    lacagta.setText(lacag+"5");
                }
                else{
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"5");
                }
            }
        });

        txtsix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"6");
                }
                else if (lacagta.hasFocus()){
                    String lacag=lacagta.getText().toString();
                    lacagta.setText(lacag+"6");
                }
                else{
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"6");
                }
            }
        });

        txtseven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"7");
                }
                else if (lacagta.hasFocus()){
                    String lacag=lacagta.getText().toString();
                    lacagta.setText(lacag+"7");
                }
                else{
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"7");
                }
            }
        });

        txteigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"8");
                }
                else if (lacagta.hasFocus()){
                    String lacag=lacagta.getText().toString();
                    lacagta.setText(lacag+"8");
                }
                else{
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"8");
                }
            }
        });

        txtnine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"9");
                }
                else if (lacagta.hasFocus()){
                    String lacag=lacagta.getText().toString();
                    lacagta.setText(lacag+"9");
                }
                else{
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+"9");
                }
            }
        });

        txtdot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+".");
                }
                else if (lacagta.hasFocus()){
                    String lacag=lacagta.getText().toString();
                    lacagta.setText(lacag+".");
                }
                else{
                    String lacag=margentcode.getText().toString();
                    margentcode.setText(lacag+".");
                }
            }
        });

        // Removes only the last character of the focused field, so "1234" becomes "123". The
        // length check makes it do nothing on an empty field. Unlike the digit buttons, it also
        // does nothing when neither field has focus.
        txtclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (margentcode.hasFocus()){
                    int length=margentcode.getText().length();
                    if (length > 0) {
                        margentcode.getText().delete(length-1, length);
                    }
                }
                else if (lacagta.hasFocus()) {
                    int length1 = lacagta.getText().length();
                    if (length1> 0) {
                        lacagta.getText().delete(length1-1, length1);
                    }
                }
            }
        });

        // The checks run in order, so an empty amount is reported before a short margentcode.
        // callphone runs only when both pass. For example, amount "50" with margentcode "12345"
        // shows the 6-digit message, because length 5 is less than 6.
        btnsarifo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (lacagta.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(Activity_kuiibso.this, "Fadlan Gali Lacagta",
                            Toast.LENGTH_SHORT).show();
                }
                else if (margentcode.getText().toString().length() < 6){
                    Toast.makeText(Activity_kuiibso.this, "Margent code Waa in uusan kayaraan 6 digit",
                            Toast.LENGTH_SHORT).show();
                }
                else{
                    callphone();
                }

            }
        });

        // keep the cursor at the end of the text
        margentcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                margentcode.setSelection(0);  }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The selection is placed at the current length on every change, so the next
                // appended keypad character lands at the end. For "123", the cursor moves to index
                // 3.
                int postion=margentcode.getText().length();
                margentcode.setSelection(postion);  }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same cursor handling as margentcode, applied to the amount field.
        lacagta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lacagta.setSelection(0);  }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int postion=lacagta.getText().length();
                lacagta.setSelection(postion);
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Dials the USSD string built from account, margentcode and lacagta. Above LOLLIPOP_MR1, the
     * CALL_PHONE permission is checked first. If it is missing, the method requests it with
     * request code 101 and returns without dialing. Any exception from building or starting the
     * intent is caught and only printed, so the screen shows no message.
     */
    public void callphone(){
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 101);
                    return;
                }
            }
            String lacag=lacagta.getText().toString();
            // the USSD code separates the decimal part with '*'
            if (lacag.contains(".")){
                // replace swaps every dot, not just the first, so "1.2.3" becomes "1*2*3".
                String  lacagstr= lacag.replace(".","*");
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // For example, account "*883*", margentcode "123456" and amount "12.5" give
                // "tel:*883*123456*12*5%23". "%23" is the URL-encoded '#' that ends the USSD
                // string. It is written encoded because Uri.parse would read a raw '#' as the
                // start of a fragment.
                callIntent.setData(Uri.parse("tel:" + account +margentcode.getText().toString()+"*"+lacagstr+"%23"));
                startActivity(callIntent);
            }
            else{
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // With no dot, the amount is appended as typed. For example, "40" with the same
                // prefix and code gives "tel:*883*123456*40%23".
                callIntent.setData(Uri.parse("tel:" + account + margentcode.getText().toString()+"*"+lacagta.getText().toString()+"%23"));
                startActivity(callIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The toolbar arrow routes through here, so it leaves the screen the same way the system back
     * button does.
     */
    public void GotoHome(){
        Activity_kuiibso.this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

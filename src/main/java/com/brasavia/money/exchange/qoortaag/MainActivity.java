package com.brasavia.money.exchange.qoortaag;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

public class MainActivity extends AppCompatActivity {
    RelativeLayout layoutmeneu;
    LinearLayout lytcontent;
    RelativeLayout lytfoter;
    RelativeLayout layoutcopyright;
    RelativeLayout dollarcurrence;
    RelativeLayout lydolordir;
    RelativeLayout lytdirshiiling;
    RelativeLayout lytkuiibsodolor;
    RelativeLayout lykuibshil;
    TextView txtnumber;
    TextView txtacount;
    ImageView imagecall;
    ImageView imageshare;
    RelativeLayout lyabaalmarin;
    Toolbar toolbar;
    LinearLayout layoutcurrence;
    RelativeLayout edahab;
    RelativeLayout telsom;
    /**
     * Its displayed text is the selected service. The tiles forward it as the servicetype extra,
     * so it must match the literals the target screens compare against.
     */
    TextView txtselectedservice;
    RelativeLayout shillingcurrence;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        edahab=findViewById(R.id.layoutedahab);
        telsom=findViewById(R.id.zaadlayout);
        toolbar=findViewById(R.id.toolbar);
        txtselectedservice=findViewById(R.id.selectedcurrece);
        dollarcurrence=findViewById(R.id.lytdolor);
        lydolordir=findViewById(R.id.lydolordir);
        lytdirshiiling=findViewById(R.id.lytdirshiiling);
        lytkuiibsodolor=findViewById(R.id.lytkuiibsodolor);
        lykuibshil=findViewById(R.id.lykuibshil);
        // Default selection before any service tile is pressed. It is the first literal
        // Lacag_diris_activity checks.
        txtselectedservice.setText("Zaad Service");
        layoutcopyright=findViewById(R.id.layoutcomprigth);
        shillingcurrence=findViewById(R.id.lyshiling);
        imagecall=findViewById(R.id.callimgnow);
        telsom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtselectedservice.setText("Zaad Service");
            }
        });
        edahab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtselectedservice.setText("e Dahab Service");
            }
        });
        imagecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callagent();
            }
        });
        // Six tiles map to three screens times two currencies. Exchange_activity,
        // Lacag_diris_activity and Activity_kuiibso each receive "dollar" or "shilling".
        dollarcurrence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoexchange("dollar",
                        txtselectedservice.getText().toString());
            }
        });
        shillingcurrence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoexchange("shilling",
                        txtselectedservice.getText().toString());
            }
        });
        lydolordir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoedirlacag("dollar",
                        txtselectedservice.getText().toString());
            }
        });
        lytdirshiiling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoedirlacag("shilling",
                        txtselectedservice.getText().toString());
            }
        });
        lytkuiibsodolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotokuiibso("dollar",
                        txtselectedservice.getText().toString());
            }
        });
        lykuibshil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotokuiibso("shilling",
                        txtselectedservice.getText().toString());
            }
        });
        layoutcopyright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoabout();
            }
        });
    }
    /**
     * The keys "servicetype" and "currencetype" must stay as they are, since Lacag_diris_activity
     * reads its extras by these exact names. The same pair is sent to all three screens.
     */
    public void gotoexchange(String currencetype,String service){
        Intent intent= new Intent(this,Exchange_activity.class);
        intent.putExtra("servicetype",service);
        intent.putExtra("currencetype",currencetype);
        startActivity(intent);
    }
    public void gotoedirlacag(String currencetype,String service){
        Intent intent= new Intent(this,Lacag_diris_activity.class);
        intent.putExtra("servicetype",service);
        intent.putExtra("currencetype",currencetype);
        startActivity(intent);
    }
    public void gotokuiibso(String currencetype,String service){
        Intent intent= new Intent(this,Activity_kuiibso.class);
        intent.putExtra("servicetype",service);
        intent.putExtra("currencetype",currencetype);
        startActivity(intent);
    }

    /**
     * Same flow as callphone in Lacag_diris_activity. From API 23 on, without CALL_PHONE, a press
     * only asks for the permission (request code 101), and the user must press again after
     * granting it.
     */
    public void callagent(){
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
Log.d("ConsiderConsider","OOOOOOOKKKKK");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        101);
            }else {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" +"0600000000"));
                startActivity(callIntent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void gotoabout(){
        Intent intent= new Intent(this,About_activity.class);
        startActivity(intent);
    }
    /**
     * finish closes this activity and finishAffinity closes the task's other activities with the
     * same affinity. Back from the home screen therefore closes the app's stack instead of
     * returning to a screen beneath it.
     */
    @Override
    public void onBackPressed() {
        finish();
        finishAffinity();
        super.onBackPressed();
    }
}

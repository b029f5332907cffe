// Stands in for the camera scanner screen of com.xys.libzxing: the code's text is typed or pasted instead of scanned.
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.xys.libzxing.R;

public class CaptureActivity extends Activity {

    /**
     * Opens the scanner; the text arrives in onActivityResult as RESULT_OK with extra "result".
     */
    public static void routeToQc(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxing_capture);
        final EditText text = (EditText) findViewById(R.id.capture_text);
        findViewById(R.id.capture_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("result", text.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}

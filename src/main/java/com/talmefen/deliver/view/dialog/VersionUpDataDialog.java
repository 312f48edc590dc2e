package com.talmefen.deliver.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.Version;

/**
 * 版本更新: the new version's name and notes. Update closes and calls listener.startUpDate with
 * the version; cancel only closes.
 */
public class VersionUpDataDialog extends Dialog {
    private Version version;
    private TextView tvVersionName;
    private TextView tvVersionContent;
    private DialogClickListener listener;

    public VersionUpDataDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_version_update);
        tvVersionName = findViewById(R.id.tv_version_name);
        tvVersionContent = findViewById(R.id.tv_version_content);
        showVersion();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.startUpDate(version);
        });
    }

    /**
     * The version to show; may be set before show().
     */
    public void initData(Version version) {
        this.version = version;
        showVersion();
    }

    public void setDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    private void showVersion() {
        // Before show() the views do not exist yet; onCreate shows the stored version then.
        if (tvVersionName == null || version == null) return;
        tvVersionName.setText("发现新版本 " + version.getVersion_name());
        tvVersionContent.setText(version.getContent());
    }

    public interface DialogClickListener {
        void startUpDate(Version version);
    }
}

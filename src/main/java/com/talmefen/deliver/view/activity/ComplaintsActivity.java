/*
 * Complaint and suggestion form: the user picks a complaint type from a grid, types a description,
 * may attach up to six photos, and submits. Photos go through three steps: the add cell opens the
 * picture selector, the chosen files are uploaded as soon as the picker returns, and the returned
 * strings are appended to the photo adapter. Submit then joins whatever the adapter holds. Server
 * replies reach dataBack with code 1 for uploads and 2 for submission, and a successful submission
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.talmefen.deliver.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.utils.BoardUtil;
import com.talmefen.deliver.mode.utils.ImageUtil;
import com.talmefen.deliver.mode.utils.MyGsonUtil;
import com.talmefen.deliver.mode.utils.MyTextUtil;
import com.talmefen.deliver.mode.utils.PictureSelectorUtil;
import com.talmefen.deliver.mode.utils.Tools;
import com.talmefen.deliver.presenter.net.HttpClient;
import com.talmefen.deliver.view.adapter.AddPhotosAdapter;
import com.talmefen.deliver.view.adapter.ComplaintsAdapter;
import com.talmefen.deliver.view.customview.ShowAllGridView;

import java.util.Arrays;
import java.util.List;

public class ComplaintsActivity extends BaseActivity implements AddPhotosAdapter.OnClickAddListener {
    @BindView(R.id.gv_data)
    GridView gvData;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.gv_image)
    ShowAllGridView gvImage;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * Option labels in array order; the position of the selected label decides the type code sent
     * to the server.
     */
    private List<String> questionList;

    private ComplaintsAdapter complaintsAdapter;
    private AddPhotosAdapter photosAdapter;
    /**
     * Cap on attached photos, shared by the adapter and the picker so that together they never
     * allow more than six.
     */
    private int maxPictureNum = 6;


    @Override
    protected int getLayout() {
        return R.layout.activity_complaints;
    }

    @Override
    public void initView() {
        setTitle("投诉建议");
    }

    @Override
    public void initData() {
        String[] questionArray = getResources().getStringArray(R.array.complaints_question);
        // Arrays.asList gives a fixed-size list backed by the array, which is enough here because
        // the list is only read and searched.
        questionList = Arrays.asList(questionArray);
        complaintsAdapter = new ComplaintsAdapter(getContext(), questionList);
        gvData.setAdapter(complaintsAdapter);
        photosAdapter = new AddPhotosAdapter(getContext(), maxPictureNum, this);
        gvImage.setAdapter(photosAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Registers the activity itself as the text watcher, so afterTextChanged below runs on
        // every edit.
        editContent.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        // The submit button only looks active through its selected state and stays clickable, so
        // the checks in onViewClicked still guard against empty input.
        if (!TextUtils.isEmpty(editable)) {
            btSubmit.setSelected(true);
        } else {
            btSubmit.setSelected(false);
        }
    }


    @OnClick({R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:    //提交
                BoardUtil.closeBoard(editContent);
                // Returns the selected option label; empty means nothing was chosen.
                String currentSelect = complaintsAdapter.getSelect();
                if (TextUtils.isEmpty(currentSelect)) {
                    showInfo("请选择投诉意见类型");
                    return;
                }
                String content = MyTextUtil.getValueByEditText(editContent);
                // Descriptions shorter than 15 characters are refused; exactly 15 passes.
                if (TextUtils.isEmpty(content) || content.length() < 15) {
                    showInfo("请填写大于15字的详细描述");
                    return;
                }
                // Type codes start at 3: the first option sends 3, the second sends 4, and so on.
                int type = questionList.indexOf(currentSelect) + 3;
                // Whatever the adapter holds, possibly nothing, is joined into one string.
                String images = Tools.getStringValueByList(photosAdapter.getDataList());
                HttpClient.getInstance(getContext()).suggestSubmit(type, content, images, this, 2);
                break;
        }
    }


    @Override
    public void onClickAdd(int position) {
        // Lets the picker select only the remaining slots; e.g. with 2 photos attached it allows 4
        // more.
        PictureSelectorUtil
                .getInstance(this)
                .openGallery(maxPictureNum - photosAdapter.getPhotoCount(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:        //相册选择照片

                    List<String> imageList = ImageUtil.getImageListByIntent(data);
                    // Uploads at once with getCallBack() and code 1, so the photos appear in the
                    // grid only after the server returns their strings.
                    HttpClient.getInstance(getContext()).upLoadImages(imageList, getCallBack(), 1);
                    break;
            }
        }
    }


    @Override
    public void dataBack(Object json, int type) {
        super.dataBack(json, type);
        switch (type) {
            case 1:
                List<String> imgList = MyGsonUtil.getBeanListByJson(json, new
                        TypeToken<List<String>>() {
                        });
                // Appends to what is already there, so several picker rounds add up.
                photosAdapter.addAllData(imgList);
                break;
            case 2:
                showInfo("提交成功");
                // Tells the launching screen the complaint was sent before closing.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen is paused, so it isn't left open.
        BoardUtil.closeBoard(editContent);
    }


}

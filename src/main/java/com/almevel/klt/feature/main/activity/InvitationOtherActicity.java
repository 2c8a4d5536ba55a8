/*
 * Lets the user type a phone number, or pick one from the contacts, and confirms it through the
 * presenter. On success, an event carrying the matching user is sent and the screen closes.
 * handlerIntent reads the mode ("invite") and the people already selected; both are used by the
 * click validation and by the success callback. A click shows a progress dialog that
 * confirmPhoneSuccese or confirmPhoneFaile hides. The contact button opens the system picker, and
 * onActivityResult copies the chosen number into the input. READ_CONTACTS is requested when the UI
 * is set up, and permission results are passed on to PermissionsManager.
 */
package com.almevel.klt.feature.main.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.AnquanyuanSelectBean;
import com.almevel.klt.data.bean.event.InvitationOtherEvent;
import com.almevel.klt.data.bean.event.ShareInvitationEvent;
import com.almevel.klt.feature.main.HomeFragmentContract;
import com.almevel.klt.feature.main.presenter.InvitationOtherPresenter;
import com.almevel.klt.util.FormatTextUtil;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.runtimepermissions.PermissionsManager;
import com.almevel.klt.util.runtimepermissions.PermissionsResultAction;
import com.almevel.klt.util.rxbusutils.RxBusUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationOtherActicity extends BaseActivity<InvitationOtherPresenter> implements HomeFragmentContract.IInvitaionOtherView
{

    @Bind(R.id.et_phone)
    EditText mEtPhone;//手机号码
    @Bind(R.id.ibtn_contract)
    ImageButton mIbtnContract;//点击获取联系人
    @Bind(R.id.tv_invitation)
    TextView mTvInvitation;
    @Bind(R.id.iv_invite)
    ImageView imageView;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    private String invite;//1 视频通话，2分享
    /**
     * People already chosen by the calling screen. It stays null when the extra is absent, and it
     * feeds both the duplicate check and the limit of three.
     */
    private ArrayList<AnquanyuanSelectBean> selectPersonList;

    @Override
    public int initContentView()
    {
        return R.layout.activity_invitationother;
    }

    @Override
    public void initUiAndListener()
    {
        // Asked up front because the contact lookup in getContactPhone needs this permission to
        // read numbers.
        requestPermissions();
        // throttleFirst keeps only the first click in each second, so a double tap does not send
        // two confirm requests.
        bindSubscription(RxView.clicks(mTvInvitation)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid ->
                {
                    // The validation shows its own toast; true means stop here with no dialog and
                    // no request.
                    if (confirmInfoEmpty(mEtPhone.getText().toString().trim()))
                    {
                        return;
                    }
                    String phoneNum = mEtPhone.getText().toString().trim();
                    showProgressDialog();
                    getPresenter().confirmPhone(phoneNum);
                }));

        // Opens the system contact picker; its result arrives in onActivityResult under request
        // code 1111.
        bindSubscription(RxView.clicks(mIbtnContract)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid ->
                {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 1111);
                }));
    }

    @Override
    public void handlerIntent(Bundle bundle)
    {
        // When the key is missing, selectPersonList stays null, which the later null and empty
        // checks allow.
        if (bundle.containsKey("selectpersonlist"))
        {
            selectPersonList = bundle.getParcelableArrayList("selectpersonlist");
        }
        getTitleBar().setSimpleMode(bundle.getString("title"));
        invite = bundle.getString("invite");
        // Only "1" and "2" change the image and tip; any other value leaves them as the layout
        // sets them.
        if (invite.equals("1"))
        {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.interim_img_conference_nor));
            tvTip.setText(getString(R.string.invite_other));
        }
        else if (invite.equals("2"))
        {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.interim_img_mailer_nor));
            tvTip.setText(getString(R.string.create_inviteother));
        }
    }


    @Override
    protected
    @Nullable
    InvitationOtherPresenter createPresenter()
    {
        return new InvitationOtherPresenter(this);
    }


    @Override
    public void confirmPhoneSuccese(String str)
    {
        hideProgressDialog();
        try
        {
            // getString throws JSONException when "userName" or "contacts" is missing, and that
            // goes to the catch below.
            JSONObject jsonObject = new JSONObject(str);
            String userNamer = jsonObject.getString("userName");
            String nickName = jsonObject.getString("contacts");
            // Mode "1" sends InvitationOtherEvent; every other mode takes the share branch and
            // sends ShareInvitationEvent.
            if (invite.equals("1"))
            {
                // Names are compared ignoring case, so the logged-in user's own name in another
                // case is still rejected.
                if (UserInfoCache.getMyUserInfo().getUserName().equalsIgnoreCase(userNamer))
                {
                    ToastUtils.showShort(this, "不能选择自己进行通话");
                    return;
                }
                // Example: if the list holds "Abc" and the server returns "abc", a toast is shown
                // and the screen stays open.
                if (ObjUtil.isNotEmpty(selectPersonList))
                {
                    for (int i = 0; i < selectPersonList.size(); i++)
                    {
                        if (selectPersonList.get(i).getUserName().equalsIgnoreCase(userNamer))
                        {
                            ToastUtils.showShort(this, "已经添加通话，不能重复添加");
                            return;
                        }
                    }
                }
                // The new bean is built with the flag true and posted on the RxBus for whatever
                // screen listens. finish then returns to that screen.
                RxBusUtil.getInstance().send(new InvitationOtherEvent(new AnquanyuanSelectBean(userNamer, nickName, true)));
                finish();
            }
            else
            {
                if (UserInfoCache.getMyUserInfo().getUserName().equalsIgnoreCase(userNamer))
                {
                    ToastUtils.showShort(this, "不能分享给自己");
                    return;
                }
                if (ObjUtil.isNotEmpty(selectPersonList))
                {
                    for (int i = 0; i < selectPersonList.size(); i++)
                    {
                        if (selectPersonList.get(i).getUserName().equalsIgnoreCase(userNamer))
                        {
                            ToastUtils.showShort(this, "已经添加分享，不能重复添加");
                            return;
                        }
                    }
                }
                RxBusUtil.getInstance().send(new ShareInvitationEvent(new AnquanyuanSelectBean(userNamer, nickName, true)));
                finish();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // Reuses the failure path so the progress dialog is hidden and the user sees a toast.
            confirmPhoneFaile("解析错误");
        }
    }

    @Override
    public void confirmPhoneFaile(String err)
    {
        hideProgressDialog();
        ToastUtils.showShort(this, err);
    }


    /**
     * 校验信息的非空
     */
    private boolean confirmInfoEmpty(String kuName)
    {
        // The checks run in order (empty, number pattern, list size), and the first failing one
        // supplies the toast.
        if (StringUtil.isEmpty(kuName))
        {
            ToastUtils.showShort(this, "手机号码不能为空");
            return true;
        }
        // Eleven digits are accepted: 13x, 15x except 154, 171/173/176/177/178 or 18x followed by
        // eight digits, or 170 followed by a digit other than 3, 4 or 6 and seven digits. For
        // example, "13812345678" passes.
        if (!FormatTextUtil.format(kuName, "(^(13\\d|15[^4,\\D]|17[13678]|18\\d)\\d{8}|170[^346,\\D]\\d{7})$"))
        {
            ToastUtils.showShort(this, "请输入正确的手机号码");
            return true;
        }
        // The limit of three counts the people passed in and applies in both modes.
        if (selectPersonList != null && selectPersonList.size() >= 3)
        {
            ToastUtils.showShort(this, "最多只能选择三个人员进行通话");
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a different result code and is ignored.
        if (requestCode == 1111 && resultCode == RESULT_OK)
        {
            if (resultCode == RESULT_OK)
            {
                // managedQuery ties the cursor's lifecycle to the activity. The URI is the single
                // contact row the picker returned.
                Cursor c = managedQuery(data.getData(), null, null, null, null);
                if (ObjUtil.isNotEmpty(c))
                {
                    // The cursor starts before the first row, so it must be moved onto that row
                    // before columns are read.
                    c.moveToFirst();
                    String phoneNum = getContactPhone(c);// 联系人电话
                    mEtPhone.setText(phoneNum.trim());
                }
                else
                {
                    ToastUtils.showShort(this, "获取联系人失败，请检查联系人权限是否开启");
                }
            }
        }
    }

    /**
     * Reads HAS_PHONE_NUMBER from the picked contact row and queries the phone table by that
     * contact's id. It then normalizes the number, for example "+86 138-1234-5678" becomes "
     * 138-1234-5678" after the prefix cut and "13812345678" after removing dashes and spaces. Any
     * exception along the way shows the permission toast and returns "".
     */
    private String getContactPhone(Cursor cursor)
    {
        String phoneResults = "";
        // 是否有电话号码
        int phoneType;
        // 取得联系人ID
        String contactId;
        Cursor phone = null;
        phoneType = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
        try
        {
            if (cursor.getInt(phoneType) > 0)
            {
                // 取得联系人ID
                contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                        new String[]{contactId},
                        null);
                if (phone.moveToFirst())
                {
                    // Each pass overwrites phoneResults, so when a contact has several numbers the
                    // last row's number is returned.
                    while (!phone.isAfterLast())
                    {
                        // 遍历所有电话号码
                        int index = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        phoneResults = phone.getString(index);
                        phone.moveToNext();
                    }
                    if (!phone.isClosed())
                    {
                        phone.close();
                    }
                }
            }
            // The country prefix is cut with or without the plus sign, so the result can match the
            // 11-digit pattern in confirmInfoEmpty.
            if ("+86".equalsIgnoreCase(phoneResults.substring(0, 3)))
            {
                phoneResults = phoneResults.substring(3, phoneResults.length());
            }
            else if ("86".equalsIgnoreCase(phoneResults.substring(0, 2)))
            {
                phoneResults = phoneResults.substring(2, phoneResults.length());
            }
            phoneResults = phoneResults.replace("-", "").replace(" ", "").trim();
            return phoneResults;
        }
        catch (Exception e)
        {
            ToastUtils.showShort(this, "您已经禁止了获取联系人权限，请在设置页面打开");
            return "";
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions()
    {
        // Both callbacks are empty; the outcome only shows later, when reading a contact fails and
        // a toast is shown.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.READ_CONTACTS}, new PermissionsResultAction()
        {
            @Override
            public void onGranted()
            {

            }

            @Override
            public void onDenied(String permission)
            {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Forwarding the results lets PermissionsManager dispatch them to the pending
        // PermissionsResultAction.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}

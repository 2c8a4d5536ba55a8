/*
 * Stores and queries alarm messages, upload records, NFC cards, NFC sites and risk types in one
 * Realm database. A single object is built the first time getInstance is called, through a holder
 * class, and deserialization resolves back to it. That object opens the default Realm once, in its
 * field initializer, and every method runs against that same instance. Realm instances are bound
 * to the thread that opened them, so calls must come from that thread. Writes use either
 * executeTransaction or explicit begin/commit pairs, reads return live RealmResults, and the
 * max-id helpers read the highest stored id or 0.
 */
package com.almevel.klt.data.bean.dao;

import com.almevel.klt.data.bean.FileBean;
import com.almevel.klt.data.bean.MessageBean;
import com.almevel.klt.data.bean.NfcCardLocalBean;
import com.almevel.klt.data.bean.NfcRiskLocalBean;
import com.almevel.klt.data.bean.NfcSiteLocalBean;
import com.almevel.klt.data.bean.OnlineBean;
import com.almevel.klt.util.ObjUtil;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.Serializable;

/**
 * 描述：Realm 数据库访问类<br>
 */
public class MessageDao implements Serializable {

    public static final String DB_NAME = "twstklt.realm";//数据库名称

    /**
     * Opened when the singleton is constructed, on whichever thread first calls getInstance, and
     * no method here closes it.
     */
    private Realm mRealm = Realm.getDefaultInstance();

    /**
     * Lets callers run their own queries or transactions on the same thread-bound instance.
     */
    public Realm getRealm() {
        return mRealm;
    }


    /**
     * 静态内部类单例 + 防止反序列化破坏单例<br>
     */
    public static MessageDao getInstance() {
        // The holder class is initialized, and the constructor run, only on the first call; the
        // JVM makes that class initialization thread-safe without explicit locking.
        return MessageDaoHolder.INSTANCE;
    }

    private static class MessageDaoHolder {
        private static final MessageDao INSTANCE = new MessageDao();
    }

    /**
     * Private, so the holder's instance is the only one the code creates directly.
     */
    private MessageDao() {

    }

    //反序列化时返回单例
    private Object readResolve() {
        // Makes a deserialized copy resolve to the shared instance instead of becoming a second
        // object.
        return getInstance();
    }


    /**
     * 添加一个报警数据到数据库<br>
     *
     * @param type           报警类型
     * @param messageContent 报警内容
     * @param createBy       此条消息所属用户ID
     * @param read           是否已读
     */
    public void addMessage(String type, String messageContent, String createBy, boolean read) {
        // Builds a new unmanaged bean inside the transaction; copyToRealmOrUpdate inserts it, or
        // replaces the stored row with the same primary key. The id is not set here.
        mRealm.executeTransaction(realm -> {
            MessageBean messageBean = new MessageBean();
            messageBean.setCreateBy(createBy);
            messageBean.setType(type);
            messageBean.setRead(read);
            messageBean.setMessageContent(messageContent);
            realm.copyToRealmOrUpdate(messageBean);
        });
    }


    /**
     * 添加一个报警数据到数据库<br>
     */
    public void addMessage(MessageBean messageBean) {
        if (ObjUtil.isNotEmpty(mRealm)) {
            // executeTransaction commits when the lambda returns and cancels the transaction if it
            // throws.
            mRealm.executeTransaction(realm -> realm.copyToRealmOrUpdate(messageBean));
        }
    }


    /**
     * 添加一个报警数据到数据库<br>
     */
    public void addMessageAsyn(MessageBean messageBean) {
        if (ObjUtil.isNotEmpty(mRealm)) {
            // Same write as addMessage, done synchronously on the calling thread with an explicit
            // begin/commit; if copyToRealmOrUpdate throws, the commit line is not reached.
            mRealm.beginTransaction();
            mRealm.copyToRealmOrUpdate(messageBean);
            mRealm.commitTransaction();
        }
    }

    /**
     * 更新某条 消息的 已读未读<br>
     *
     * @param index 消息在数据库的id
     */
    public void updateMessageRead(int index) {
        if (ObjUtil.isNotEmpty(mRealm) && ObjUtil.isNotEmpty(mRealm.where(MessageBean.class)) && ObjUtil.isNotEmpty(mRealm.where(MessageBean.class).equalTo("id",index))) {
            // findFirst makes the actual lookup; an unknown id gives null and no transaction is
            // started.
            final MessageBean messageBean = mRealm.where(MessageBean.class).equalTo("id",index).findFirst();
            if (ObjUtil.isNotEmpty(messageBean)) {
                // Changing a field on a managed object needs a write transaction, and the change
                // is stored directly without copying.
                mRealm.executeTransaction(realm -> messageBean.setRead(true));
            }
        }
    }

    /**
     * 将 某用户的所有报警 置为已读
     */
    public void updateAllMessageRead(String keyId) {
        if (ObjUtil.isNotEmpty(mRealm) && ObjUtil.isNotEmpty(mRealm.where(MessageBean.class))) {
            // Reuses queryAllMessage, which filters on the userId field, so keyId must match that
            // field.
            RealmResults<MessageBean> messageBeans = queryAllMessage(keyId);
            for (int i = 0; i < messageBeans.size(); i++) {
                final MessageBean messageBean = messageBeans.get(i);
                if (ObjUtil.isNotEmpty(messageBean) && !messageBean.isRead()) {
                    // Runs one transaction per unread message, so n unread rows give n separate
                    // commits; rows already read are skipped.
                    mRealm.executeTransaction(realm -> messageBean.setRead(true));
                }
            }
        }
    }

    public boolean hasAlarmId(String nMessageId) {
        // Returns true when any message has this messageId. The query sits inside a begin/commit
        // pair although it writes nothing.
        mRealm.beginTransaction();
        MessageBean messageBean = mRealm.where(MessageBean.class).equalTo("messageId", nMessageId).findFirst();
        mRealm.commitTransaction();
        if (ObjUtil.isNotEmpty(messageBean)) {
            return true;
        }
        return false;
    }

    /**
     * 刪除 某条 消息<br>
     *
     * @param index 消息在数据库的id
     */
    public void deleteMessage(int index) {
        if (ObjUtil.isNotEmpty(mRealm) && ObjUtil.isNotEmpty(mRealm.where(MessageBean.class)) && ObjUtil.isNotEmpty(mRealm.where(MessageBean.class).equalTo("id",index))) {
            final MessageBean messageBean = mRealm.where(MessageBean.class).equalTo("id",index).findFirst();
            if (ObjUtil.isNotEmpty(messageBean)) {
                // After deleteFromRealm the bean is invalid and must not be read again.
                mRealm.executeTransaction(realm -> messageBean.deleteFromRealm());
            }
        }
    }

    /**
     * 查询 某用户的所有报警<br>
     */
    public RealmResults<MessageBean> queryAllMessage(String keyId) {
        mRealm.beginTransaction();
        // The results are live: they follow later inserts and deletes on this Realm and can only
        // be used on its thread.
        RealmResults<MessageBean> realmResults = mRealm.where(MessageBean.class).equalTo("userId", keyId).findAll();
        mRealm.commitTransaction();
        return realmResults;
    }

    /**
     * 查询 某种类型的 所有报警<br>
     *
     * @param type 报警类型
     * @return 某种类型的 所有报警
     */
    public RealmResults<MessageBean> queryAllMessageByType(String keyId, String type) {
        mRealm.beginTransaction();
        // Both filters must hold; for example, keyId "u1" with type "A" returns only rows that
        // have both values.
        RealmResults<MessageBean> realmResults = mRealm.where(MessageBean.class).equalTo("userId", keyId).equalTo("type", type).findAll();

        mRealm.commitTransaction();
        return realmResults;
    }

    /**
     * 查询 信息数量
     *
     * @return 信息数量
     */
    public int getMessageCount() {
        // count() is computed in the database without loading any rows, and the cast narrows the
        // long count to int.
        return ObjUtil.isEmpty(mRealm.where(MessageBean.class)) ? 0 : (int) mRealm.where(MessageBean.class).count();
    }

    /**
     * 查询 ID最大的  信息序号
     *
     * @return 信息序号
     */
    public int getMaxId() {
        // max("id") gives null on empty results, so emptiness is checked first. For example, ids
        // 3, 7 and 5 give 7, and an empty table gives 0.
        return ObjUtil.isEmpty(mRealm.where(MessageBean.class)) || ObjUtil.isEmpty(mRealm.where(MessageBean.class).findAll()) ? 0 : mRealm.where(MessageBean.class).findAll().max("id").intValue();
    }

    /**
     * 查询 某用户的 未读信息数量
     *
     * @return 某用户的 未读信息数量
     */
    public int getUnReadMessageCount(String keyId) {
        // Counted in the database; a row is counted only if isRead is false and userId equals
        // keyId.
        return ObjUtil.isEmpty(mRealm.where(MessageBean.class)) ? 0 : (int) mRealm.where(MessageBean.class).equalTo("isRead", false).equalTo("userId", keyId).count();
    }

    /**
     * 清除 上传报警文件的表<br>
     */
    public void clearMessage() {
        if (ObjUtil.isNotEmpty(mRealm)) {
            // Empties the OnlineBean table. Messages are cleared by clearMessageBean.
            mRealm.executeTransaction(realm -> realm.delete(OnlineBean.class));
        }
    }

    /**
     * 清除 数据库 所有报警信息<br>
     */
    public void clearMessageBean() {
        if (ObjUtil.isNotEmpty(mRealm)) {
            mRealm.executeTransaction(realm -> realm.delete(MessageBean.class));
        }
    }

    /**
     * 保存　上传报警文件的表<br>
     */
    public void addMessage(final OnlineBean messageBean) {
        if (ObjUtil.isNotEmpty(mRealm)) {
            // This overload is chosen by argument type and writes an OnlineBean, not a
            // MessageBean.
            mRealm.executeTransaction(realm -> realm.copyToRealmOrUpdate(messageBean));
        }
    }

    /**
     * 保存　Nfc 卡信息<br>
     */
    public void addNfcInfo(NfcCardLocalBean nfcCardLocalBean) {
        if (ObjUtil.isNotEmpty(mRealm)) {
            mRealm.executeTransaction(realm -> realm.copyToRealmOrUpdate(nfcCardLocalBean));
        }
    }

    /**
     * 删除 全部　Nfc 卡信息<br>
     */
    public void deleteAllNfc() {
        if (ObjUtil.isNotEmpty(mRealm) && ObjUtil.isNotEmpty(mRealm.where(NfcCardLocalBean.class))) {
            // The rows are removed in ascending id order, each in its own transaction.
            RealmResults<NfcCardLocalBean> messageBeans = mRealm.where(NfcCardLocalBean.class).findAll().sort("id");
            for (NfcCardLocalBean messageBean : messageBeans) {
                if (ObjUtil.isNotEmpty(messageBean)) {
                    mRealm.executeTransaction(realm -> messageBean.deleteFromRealm());
                }
            }
        }
    }

    /**
     * 查询的  全部　Nfc 卡信息<br>
     */
    public RealmResults<NfcCardLocalBean> queryAllNfc() {
        mRealm.beginTransaction();
        // sort returns new results ordered by id; for example, ids 4, 1 and 9 come back as 1, 4,
        // 9.
        RealmResults<NfcCardLocalBean> realmResults = mRealm.where(NfcCardLocalBean.class).findAll().sort("id", Sort.ASCENDING);
        mRealm.commitTransaction();
        return realmResults;
    }

    /**
     * 删除 上传报警文件的表<br>
     * 根据记录id删除<br>
     */
    public void deleteOnline(int index) {
        if (ObjUtil.isNotEmpty(mRealm) && ObjUtil.isNotEmpty(mRealm.where(OnlineBean.class)) && ObjUtil.isNotEmpty(mRealm.where(OnlineBean.class).equalTo("id",index))) {
            // Same pattern as deleteMessage: if no row has this id, nothing is deleted.
            final OnlineBean messageBean = mRealm.where(OnlineBean.class).equalTo("id",index).findFirst();
            if (ObjUtil.isNotEmpty(messageBean)) {
                mRealm.executeTransaction(realm -> messageBean.deleteFromRealm());
            }
        }
    }

    /**
     * 查询的  全部　上传报警文件的表<br>
     */
    public RealmResults<OnlineBean> queryAllOnline() {
        mRealm.beginTransaction();
        // Upload rows come back lowest id first.
        RealmResults<OnlineBean> realmResults = mRealm.where(OnlineBean.class).findAll().sort("id", Sort.ASCENDING);
        mRealm.commitTransaction();
        return realmResults;
    }

    /**
     * 查询 ID最大的  信息序号
     *
     * @return 信息序号
     */
    public int getMaxOnlineId() {
        // Same logic as getMaxId, applied to OnlineBean: 0 for an empty table, otherwise the
        // largest id.
        return ObjUtil.isEmpty(mRealm.where(OnlineBean.class)) || ObjUtil.isEmpty(mRealm.where(OnlineBean.class).findAll()) ? 0 : mRealm.where(OnlineBean.class).findAll().max("id").intValue();
    }

    /**
     * 查询 最大的  文件序号
     *
     * @return 文件序号
     */
    public int getMaxOnlineFileId() {
        // Reads the largest fileid of FileBean rows, using that field rather than the id field the
        // other helpers use.
        return ObjUtil.isEmpty(mRealm.where(FileBean.class)) || ObjUtil.isEmpty(mRealm.where(FileBean.class).findAll()) ? 0 : mRealm.where(FileBean.class).findAll().max("fileid").intValue();
    }

    public void deleteNfcByCompany() {
    }

    /**
     * 获取所有NFC站点列表
     */
    public RealmResults<NfcSiteLocalBean> getAllNfcSite() {
        // Returns null only when the Realm check fails; otherwise it returns live results sorted
        // by id, which may be empty.
        if (ObjUtil.isNotEmpty(mRealm)) {
            mRealm.beginTransaction();
            RealmResults<NfcSiteLocalBean> realmResults = mRealm.where(NfcSiteLocalBean.class).findAll().sort("id", Sort.ASCENDING);
            mRealm.commitTransaction();
            return realmResults;
        }
        return null;
    }


    public void addSite(NfcSiteLocalBean nfcSiteLocalBean) {
        if (ObjUtil.isNotEmpty(mRealm)) {
            // Explicit begin/commit on the calling thread; an existing row with the same primary
            // key is replaced.
            mRealm.beginTransaction();
            mRealm.copyToRealmOrUpdate(nfcSiteLocalBean);
            mRealm.commitTransaction();
        }
    }

    public void deleteAllSite() {
        // The first findAll only decides whether a transaction starts. Inside it the rows are
        // queried again and all deleted in a single commit.
        if (ObjUtil.isNotEmpty(mRealm) && ObjUtil.isNotEmpty(mRealm.where(NfcSiteLocalBean.class).findAll())) {
            mRealm.executeTransaction(realm -> {
                // mRealm and the lambda's realm are the same instance here, because
                // executeTransaction passes itself to the lambda.
                RealmResults<NfcSiteLocalBean> messageBeans = mRealm.where(NfcSiteLocalBean.class).findAll();
                for(NfcSiteLocalBean siteBean : messageBeans){
                    siteBean.deleteFromRealm();
                }
            });
        }
    }

    public RealmResults<NfcRiskLocalBean> getAllNfcRisk() {
        if (ObjUtil.isNotEmpty(mRealm)) {
            mRealm.beginTransaction();
            // Same read as getAllNfcSite, applied to risk types sorted by id.
            RealmResults<NfcRiskLocalBean> realmResults = mRealm.where(NfcRiskLocalBean.class).findAll().sort("id", Sort.ASCENDING);
            mRealm.commitTransaction();
            return realmResults;
        }
        return null;
    }

    public void addRiskType(NfcRiskLocalBean nfcSiteLocalBean) {
        if (ObjUtil.isNotEmpty(mRealm)) {
            mRealm.beginTransaction();
            // Explicit transaction, same as addSite; the parameter holds a risk type despite its
            // name.
            mRealm.copyToRealmOrUpdate(nfcSiteLocalBean);
            mRealm.commitTransaction();
        }
    }

    public void deleteAllRisk() {
        if (ObjUtil.isNotEmpty(mRealm) && ObjUtil.isNotEmpty(mRealm.where(NfcRiskLocalBean.class).findAll())) {
            mRealm.executeTransaction(realm -> {
                // All risk rows are deleted inside this one transaction, so they are removed
                // together or not at all.
                RealmResults<NfcRiskLocalBean> messageBeans = mRealm.where(NfcRiskLocalBean.class).findAll();
                for(NfcRiskLocalBean riskBean : messageBeans){
                    riskBean.deleteFromRealm();
                }
            });
        }
    }
}

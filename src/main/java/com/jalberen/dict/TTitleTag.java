/*
 * Supplies fixed menu and category tables as lists of TTitleInfo. Each entry pairs a string code
 * with a label and then either a drawable resource, a second text string, or nothing more. Each
 * getter builds its list on the first call, stores it in the matching field, and returns that same
 * list object on every later call on the same instance. No list is shared between getters or
 * between instances, so the getters may be called in any order.
 */
package com.jalberen.dict;

import com.jalberen.obj.TTitleInfo;
import com.jalberen.zwjkbd2019v2.R;

import java.util.ArrayList;
import java.util.List;

public class TTitleTag {
    /**
     * Each cache field stays null until its getter first runs. Null is the only sign that a list
     * has not been built, so setting a field back to null makes the next call rebuild that list.
     */
    private List<TTitleInfo> mHomePageList = null;
    private List<TTitleInfo> mTestList = null;
    private List<TTitleInfo> mCarTypeList = null;
    private List<TTitleInfo> mLauList = null;
    private List<TTitleInfo> mNoticeList = null;
    private List<TTitleInfo> mGetLicenseList = null;
    private List<TTitleInfo> mGetQuestionTypeList = null;
    private List<TTitleInfo> mGetQuestionTypeList2 = null;
    private List<TTitleInfo> mGetWrongTitleList = null;
    private List<TTitleInfo> mAuthList = null;

    /**
     * Builds nothing here; each list is created by its own getter when first asked for.
     */
    public TTitleTag(){}

    /**
     * Returns three entries, codes 001 to 003, with drawables nav1 to nav3. The cached list itself
     * is handed out, so a caller that adds or removes items changes what later calls return.
     */
    public List<TTitleInfo> GetHomePageList(){
        if (mHomePageList  == null) {
            mHomePageList = new ArrayList<>();
            mHomePageList.add(new TTitleInfo("001", "注意事项", R.drawable.nav1));
            mHomePageList.add(new TTitleInfo("002", "科目一", R.drawable.nav2));
            mHomePageList.add(new TTitleInfo("003", "科目四", R.drawable.nav3));
        }
        return mHomePageList;
    }

    /**
     * Entries keep insertion order, so the codes come back as 057, 055, 056 and not sorted.
     */
    public List<TTitleInfo> GetTestList(){
        if (mTestList  == null) {
            mTestList = new ArrayList<>();
            mTestList.add(new TTitleInfo("057", "模拟考试",R.drawable.nav11));
            mTestList.add(new TTitleInfo("055", "随机练习",R.drawable.nav12));
            mTestList.add(new TTitleInfo("056", "强化练习",R.drawable.nav13));
        }
        return mTestList;
    }

    /**
     * Uses the TTitleInfo overload that takes a second string instead of a drawable. Each of the
     * eleven codes matches the prefix before the hyphen in both label strings, for example code C1
     * with label C1-小、微型客车.
     */
    public List<TTitleInfo> GetCarTypeList(){
        if (mCarTypeList  == null) {
            mCarTypeList = new ArrayList<>();
            mCarTypeList.add(new TTitleInfo("A1", "A1-大型客车", "A1-རྟགས་ཅན་གྱི་འགྲུལ་སྐྱེལ་རླངས་འཁོར་ཆེ་གྲས་"));
            mCarTypeList.add(new TTitleInfo("A2", "A2-牵引车", "A2-འདྲུད་འཐེན་རླངས་འཁོར་")  );
            mCarTypeList.add(new TTitleInfo("A3", "A3-城市公交车", "A3-གྲོང་ཁྱེར་གྱི་སྤྱི་སྤྱོད་འགྲིམ་འགྲུལ་རླངས་འཁོར་"));
            mCarTypeList.add(new TTitleInfo("B1", "B1-中型客车", "B1-འགྲུལ་སྐྱེལ་རླངས་འཁོར་འབྲིང་གྲས་"));
            mCarTypeList.add(new TTitleInfo("B2", "B2-重、中型货车", "B2-ལྗིད་པོ་, ཟོང་འཁོར་འབྲིང་གྲས་"));
            mCarTypeList.add(new TTitleInfo("C1", "C1-小、微型客车", "C1-ཆུང་, དང་ཆེས་ཆུང་གྲས་འགྲུལ་སྐྱེལ་རླངས་འཁོར་"));
            mCarTypeList.add(new TTitleInfo("C2", "C2-自动挡客车", "C2-ཏཱང་འགྲུལ་སྐྱེལ་རླངས་འཁོར་"));
            mCarTypeList.add(new TTitleInfo("C3", "C3-四轮农用车", "C3-བཞི་། འཁོར་ལོ་། ཞིང་སྤྱོད་རླངས་འཁོར་"));
            mCarTypeList.add(new TTitleInfo("M", "M-轮式自行机械车", "M-འཁོར་ལོ་རང་གིས་འཕྲུལ་འཁོར་"));
            mCarTypeList.add(new TTitleInfo("N", "N-无轨电车", "N-ལམ་ལྕགས་མེད་པའི་གློག་འཁོར་"));
            mCarTypeList.add(new TTitleInfo("P", "P-有轨电车", "P-ལྕགས་ལམ་ཡོད་པའི་གློག་འཁོར་"));

        }
        return mCarTypeList;
    }

    /**
     * Two entries with codes "0" and "1", built with the same three-string overload as the car
     * type list.
     */
    public List<TTitleInfo> GetLauList(){
        if (mLauList  == null) {
            mLauList = new ArrayList<>();
            mLauList.add(new TTitleInfo("0", "汉语", "རྒྱ་སྐད་"));
            mLauList.add(new TTitleInfo("1", "藏语", "བོད་སྐད་"));
        }
        return mLauList;
    }

    /**
     * Four entries with codes 020, 022, 023 and 025, each paired with a notice drawable.
     */
    public List<TTitleInfo> GetNoticeList(){
        if(mNoticeList  == null) {
            mNoticeList = new ArrayList<>();
            mNoticeList.add(new TTitleInfo("020", "报名须知",R.drawable.notice1));
            mNoticeList.add(new TTitleInfo("022", "体检事项",R.drawable.notice3));
            mNoticeList.add(new TTitleInfo("023", "学车流程",R.drawable.notice4));
            mNoticeList.add(new TTitleInfo("025", "作弊与处罚",R.drawable.notice6));
        }

        return mNoticeList;
    }

    /**
     * Codes run from 030 to 034. The drawables notice1, notice2, notice4, notice5 and notice6 are
     * the same resources that the notice list uses for different entries.
     */
    public List<TTitleInfo> GetLicense(){
        if (mGetLicenseList  == null) {
            mGetLicenseList = new ArrayList<>();
            mGetLicenseList.add(new TTitleInfo("030", "驾照年审/年检",R.drawable.notice4));
            mGetLicenseList.add(new TTitleInfo("031", "驾照换证",R.drawable.notice6));
            mGetLicenseList.add(new TTitleInfo("032", "驾照遗失",R.drawable.notice2));
            mGetLicenseList.add(new TTitleInfo("033", "驾照挂失",R.drawable.notice1));
            mGetLicenseList.add(new TTitleInfo("034", "法律法规",R.drawable.notice5));
        }
        return mGetLicenseList;
    }

    /**
     * Seven entries: 040 comes first, then 046 before 041 to 045, so list position does not follow
     * code order.
     */
    public List<TTitleInfo> GetQuestionType(){
        if (mGetQuestionTypeList  == null) {
            mGetQuestionTypeList = new ArrayList<>();
            mGetQuestionTypeList.add(new TTitleInfo("040", "未做题",R.drawable.notice2));

            mGetQuestionTypeList.add(new TTitleInfo("046", "文字题",R.drawable.notice6));
            mGetQuestionTypeList.add(new TTitleInfo("041", "图片题",R.drawable.notice5));
            mGetQuestionTypeList.add(new TTitleInfo("042", "动画题",R.drawable.notice1));
            mGetQuestionTypeList.add(new TTitleInfo("043", "单选题",R.drawable.notice4));
            mGetQuestionTypeList.add(new TTitleInfo("044", "多选题",R.drawable.notice3));
            mGetQuestionTypeList.add(new TTitleInfo("045", "判断题",R.drawable.notice7));
        }
        return mGetQuestionTypeList;
    }

    /**
     * Keeps five of the seven question types and drops codes 042 and 044, with the same labels and
     * drawables. It is a separate list object, so changing one list does not affect the other.
     */
    public List<TTitleInfo> GetQuestionType2(){
        if (mGetQuestionTypeList2  == null) {
            mGetQuestionTypeList2 = new ArrayList<>();
            mGetQuestionTypeList2.add(new TTitleInfo("040", "未做题",R.drawable.notice2));
            mGetQuestionTypeList2.add(new TTitleInfo("046", "文字题",R.drawable.notice6));
            mGetQuestionTypeList2.add(new TTitleInfo("041", "图片题",R.drawable.notice5));
            mGetQuestionTypeList2.add(new TTitleInfo("043", "单选题",R.drawable.notice4));
            mGetQuestionTypeList2.add(new TTitleInfo("045", "判断题",R.drawable.notice7));
        }
        return mGetQuestionTypeList2;
    }

    /**
     * Codes 060 to 065 form their own range even where a label repeats a question type label; 063
     * and 043 are both 单选题. Entry 060 is the catch-all.
     */
    public List<TTitleInfo> GetWrongTitle(){
        if (mGetWrongTitleList  == null) {
            mGetWrongTitleList = new ArrayList<>();
            mGetWrongTitleList.add(new TTitleInfo("060", "全部",R.drawable.notice2));
            mGetWrongTitleList.add(new TTitleInfo("061", "图片题",R.drawable.notice5));
            mGetWrongTitleList.add(new TTitleInfo("062", "动画题",R.drawable.notice1));
            mGetWrongTitleList.add(new TTitleInfo("063", "单选题",R.drawable.notice4));
            mGetWrongTitleList.add(new TTitleInfo("064", "多选题",R.drawable.notice3));
            mGetWrongTitleList.add(new TTitleInfo("065", "判断题",R.drawable.notice7));
        }
        return mGetWrongTitleList;
    }

    /**
     * Uses the two-argument TTitleInfo overload, so these five entries, codes 071 to 075, have no
     * image.
     */
    public List<TTitleInfo> GetAuthList(){
        if (mAuthList  == null) {
            mAuthList = new ArrayList<>();
            mAuthList.add(new TTitleInfo("071", "注册"));
            mAuthList.add(new TTitleInfo("072", "待审核"));
            mAuthList.add(new TTitleInfo("073", "下载题库未完成"));
            mAuthList.add(new TTitleInfo("074", "禁用"));
            mAuthList.add(new TTitleInfo("075", "删除题库"));

        }
        return mAuthList;
    }
}

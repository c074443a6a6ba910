/*
 * Defines a serializable article record of five public strings and two static factories that build
 * fixed in-memory catalogs. getData returns 23 articles whose img holds a complete image URL and
 * whose filePath points under a1/. getData2 returns 30 entries that differ only in filePath under
 * b2/. Each factory reuses five local variables and reassigns all of them before every add, so
 * list order follows source order. Both factories build a fresh ArrayList on each call, so a
 * caller may change the result without affecting later calls.
 */
package com.norsaro.play.aone.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文章
 */
public class ArticleModel implements Serializable {

    /**
     * In getData entries this is a complete URL, so nothing in this class adds a host prefix,
     * unlike BizhiInfo and GameInfo.
     */
    public String img;//图片地址
    public String title;
    /**
     * Both factories assign title2 and time an empty string in every entry.
     */
    public String title2;
    public String time;
    /**
     * Relative path whose tN suffix is the list index plus one: index 0 holds a1/t1 and index 22
     * holds a1/t23. The path is only stored here and never opened.
     */
    public String filePath;


    /**
     * Stores the arguments as given without checks, so null values go straight into the public
     * fields.
     */
    public ArticleModel(String img, String title, String title2, String time, String filePath) {
        this.img = img;
        this.title = title;
        this.title2 = title2;
        this.time = time;
        this.filePath = filePath;
    }


    /**
     * Always returns 0 whatever the fields hold, so every article reports the same item type.
     */
    public int getItemType() {
        return 0;
    }


    /**
     * Entries are built in a fixed order. Inserting or removing one shifts the index of every
     * later entry and breaks the match between index and tN suffix.
     */
    public static List<ArticleModel> getData() {

        // The list is returned as built and no other reference to it is kept, so each call yields
        // an independent list.
        List<ArticleModel> MM = new ArrayList<>();

        // Index 0, a1/t1: what screen casting means. Each block reassigns all five locals before
        // add, so no value carries over from the previous entry.
        String img = "https://img.php.cn/upload/article/202303/01/2023030110490299469.jpg";
        String title = "投屏是什么意思";
        String title2 = "";
        String time = "";
        String filePath = "a1/t1.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Index 1, a1/t2: how casting works and over what distance.
        img = "https://image.maigoo.com/upload/images/20221118/11475827941_640x420.jpg";
        title = "手机投屏的原理是什么 手机投屏的距离是多远";
        title2 = "";
        time = "";
        filePath = "a1/t2.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Index 2: full-screen and landscape display on a TV.
        img = "https://image2.cn10.cn/upload/images/20221118/09310281797_640x420.jpg";
        title = "手机投屏到电视怎么全屏显示 手机投屏到电视怎么横过来";
        title2 = "";
        time = "";
        filePath = "a1/t3.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Index 3: sound without picture, and picture without sound.
        img = "https://image2.cn10.cn/upload/images/20221118/14093536224_640x420.jpg";
        title = "手机投屏只有声音没有画面怎么设置 手机投屏有画面无声音怎么办";
        title2 = "";
        time = "";
        filePath = "a1/t4.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));

        // Index 4: ways to cast a phone to a TV.
        img = "https://image2.cn10.cn/upload/images/20221117/18005280377_640x420.jpg";
        title = "手机怎么投屏到电视上 手机投屏到电视的5种方法";
        title2 = "";
        time = "";
        filePath = "a1/t5.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Index 5: casting a phone screen to a computer, and the reverse.
        img = "https://image5.cnpp.cn/upload/images/20191118/14363410491_630x420.jpg";
        title = "如何将手机屏幕投影到电脑 电脑屏幕能不能投影到手机上";
        title2 = "";
        time = "";
        filePath = "a1/t6.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Index 6: casting phone games, including missing sound.
        img = "https://image5.cnpp.cn/upload/images/20190428/15352952232_600x400.jpg";
        title = "手机游戏怎么投屏到电视上 手机游戏怎么投屏到电视上怎么没声音";
        title2 = "";
        time = "";
        filePath = "a1/t7.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Index 7: what a casting device does and how it connects to a TV.
        img = "https://image2.cn10.cn/upload/images/20210304/15482527272_640x427.jpg";
        title = "投屏器是干什么用的 投屏怎么连接电视";
        title2 = "";
        time = "";
        filePath = "a1/t8.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Index 8: the TV not being found during casting.
        img = "https://image2.cn10.cn/upload/images/20221118/09541090712_640x420.jpg";
        title = "手机投屏电视搜不到电视设备怎么办 电视机投屏功能在哪里";
        title2 = "";
        time = "";
        filePath = "a1/t9.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Index 9: black screen and failed casting.
        img = "https://image.maigoo.com/upload/images/20221118/13454015108_640x420.jpg";
        title = "手机投屏到电视黑屏是怎么回事 手机投屏失败是怎么回事";
        title2 = "";
        time = "";
        filePath = "a1/t10.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Index 10 repeats the image and title of the a1/t2 entry at index 1. Only filePath a1/t11
        // tells the two apart, so a lookup by title finds two matches.
        img = "https://image.maigoo.com/upload/images/20221118/11475827941_640x420.jpg";
        title = "手机投屏的原理是什么 手机投屏的距离是多远";
        title2 = "";
        time = "";
        filePath = "a1/t11.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Index 11: casting compared with mirroring.
        img = "https://image.maigoo.com/upload/images/20221118/10223556846_640x420.jpg";
        title = "手机投屏和同屏有什么区别 手机投屏和同屏哪个好";
        title2 = "";
        time = "";
        filePath = "a1/t12.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Index 12: wired compared with wireless casting.
        img = "https://image2.cn10.cn/upload/images/20221118/10511252423_640x420.jpg";
        title = "有线投屏和无线投屏有什么区别 手机无线投屏与多屏互动的区别";
        title2 = "";
        time = "";
        filePath = "a1/t13.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Index 13: a hardware caster compared with casting software.
        img = "https://image2.cn10.cn/upload/images/20221118/11140026149_640x420.jpg";
        title = "无线投屏器和无线投屏软件的区别 无线投屏器和软件投屏哪个更好用";
        title2 = "";
        time = "";
        filePath = "a1/t14.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Indexes 14 to 22 each tie casting to one named app, TV brand or phone brand.
        img = "https://image2.cn10.cn/upload/images/20220611/11341178500_640x425.jpg";
        title = "抖音投屏功能在哪 抖音怎么投屏到电视上";
        title2 = "";
        time = "";
        filePath = "a1/t15.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Index 15, a1/t16, and indexes 18 to 20 further on each concern one TV brand.
        img = "https://image5.cnpp.cn/upload/images/20171117/09245374500_640x382.jpg";
        title = "TCL电视怎么投屏 TCL电视投屏功能在哪";
        title2 = "";
        time = "";
        filePath = "a1/t16.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "https://image2.cn10.cn/upload/images/20200908/15081722158_640x420.jpg";
        title = "虎牙直播怎么投屏 虎牙直播和yy直播什么关系";
        title2 = "";
        time = "";
        filePath = "a1/t17.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "https://image5.cnpp.cn/upload/images/20180105/13403119980_640x420.jpg";
        title = "腾讯如何投屏到电视机 电视没有投屏功能怎么办";
        title2 = "";
        time = "";
        filePath = "a1/t18.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "https://image.maigoo.com/upload/images/20201015/11302543404_640x427.jpg";
        title = "康佳电视怎么投屏 康佳电视投屏搜索不到设备怎么办";
        title2 = "";
        time = "";
        filePath = "a1/t19.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "https://image5.cnpp.cn/upload/images/20180517/17151146690_640x427.jpg";
        title = "长虹电视怎么投屏 长虹电视投屏怎么设置";
        title2 = "";
        time = "";
        filePath = "a1/t20.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "https://image5.cnpp.cn/upload/images/20161025/11203211127_800x800.jpg";
        title = "创维电视怎么投屏 创维电视怎么连接手机";
        title2 = "";
        time = "";
        filePath = "a1/t21.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Index 21 reuses the image URL of the a1/t18 entry at index 17 but has its own title.
        img = "https://image5.cnpp.cn/upload/images/20180105/13403119980_640x420.jpg";
        title = "小米手机怎么投屏到电视 小米手机投屏方法";
        title2 = "";
        time = "";
        filePath = "a1/t22.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "https://image2.cn10.cn/upload/images/20221029/17045673509_640x420.jpg";
        title = "爱奇艺如何投屏电视 爱奇艺怎么投屏不了到电视";
        title2 = "";
        time = "";
        filePath = "a1/t23.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Returns 23 elements, indexes 0 through 22.
        return MM;
    }


    /**
     * Builds 30 entries in which img, title, title2 and time are all empty strings, so filePath
     * b2/t1 through b2/t30 is the only field that differs.
     */
    public static List<ArticleModel> getData2() {
        List<ArticleModel> MM = new ArrayList<>();
        String img = "";
        String title = "";
        String title2 = "";
        String time = "";
        // Index 0 maps to b2/t1, and index i maps to b2/t(i+1), the same rule as getData but under
        // b2/.
        String filePath = "b2/t1.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));

        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t2.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));

        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t3.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));

        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t4.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));

        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t5.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));

        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t6.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // b2/t7 lands at index 6, and each later block adds one to both numbers.
        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t7.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t8.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t9.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t10.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t11.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t12.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t13.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t14.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t15.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Index 15 holds b2/t16.
        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t16.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t17.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t18.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t19.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t20.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t21.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t22.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t23.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t24.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t25.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t26.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t27.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t28.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t29.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Last entry, index 29, b2/t30. A new entry must keep its t number one above its index.
        img = "";
        title = "";
        title2 = "";
        time = "";
        filePath = "b2/t30.txt";
        MM.add(new ArticleModel(img, title, title2, time, filePath));


        // Returns 30 elements, indexes 0 through 29, in a new list on each call.
        return MM;
    }


}

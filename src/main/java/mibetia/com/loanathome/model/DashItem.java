/*
 * Immutable entry holding a title, an id and two int values. The constructor takes count before
 * image, so swapping those two int arguments compiles silently.
 */
package mibetia.com.loanathome.model;

public class DashItem {
    private String title;
    private int image,count;
    private String id;

    public DashItem(String title, int count,int image,String id) {
        this.title = title;
        this.image=image;
        this.count=count;
        this.id=id;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }
}

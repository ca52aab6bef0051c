package com.valvitec.red.hotel.model;

/**
 * One picture of a hotel's album with the category it is shown under.
 */
public class HotelAlbumPhoto {
    private String imageUrl;
    private String categoryLabel;

    public HotelAlbumPhoto(String imageUrl, String categoryLabel) {
        this.imageUrl = imageUrl;
        this.categoryLabel = categoryLabel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public void setCategoryLabel(String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }
}

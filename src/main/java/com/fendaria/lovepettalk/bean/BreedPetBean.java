/*
 * Pairs a pet breed id with its display name as two strings; the getters return what the setters
 * stored, and null until then.
 */
package com.fendaria.lovepettalk.bean;

public class BreedPetBean {
    private String petBreedId;
    private String petBreedName;

    public String getPetBreedId() {
        return petBreedId;
    }

    public String getPetBreedName() {
        return petBreedName;
    }

    public void setPetBreedId(String petBreedId) {
        this.petBreedId = petBreedId;
    }

    public void setPetBreedName(String petBreedName) {
        this.petBreedName = petBreedName;
    }
}

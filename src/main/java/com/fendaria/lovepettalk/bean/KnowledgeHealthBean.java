/*
 * Holds one health-topic entry (an id, a name, an icon and a recommendItemId) as Strings with
 * plain getters and setters. KnowledgeHealthListBean gathers these into a titled list, nothing
 * here validates the values, and any field left unset reads as null.
 */
package com.fendaria.lovepettalk.bean;

public class KnowledgeHealthBean {
    private String healthyIcon;
    private String healthyId;
    private String healthyName;
    private String recommendItemId;

    public String getHealthyIcon() {
        return healthyIcon;
    }

    public String getHealthyId() {
        return healthyId;
    }

    public String getHealthyName() {
        return healthyName;
    }

    public String getRecommendItemId() {
        return recommendItemId;
    }

    public void setHealthyIcon(String healthyIcon) {
        this.healthyIcon = healthyIcon;
    }

    public void setHealthyId(String healthyId) {
        this.healthyId = healthyId;
    }

    public void setHealthyName(String healthyName) {
        this.healthyName = healthyName;
    }

    public void setRecommendItemId(String recommendItemId) {
        this.recommendItemId = recommendItemId;
    }
}

// Stand-in for the recruitment base service's parsed-resume result: the status the parsing service
// answered with, the person's fields and the experience rows it found (field name -> value).
package kd.tsc.tsrbs.business.domain.rsm.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResumeInfo {
    private int resultStatus;
    private String resultMsg;
    private String name;
    private String gender;
    private String birthday;
    private String phone;
    private String email;
    private String selfEvaluation;
    private List<Map<String, Object>> educations = new ArrayList<>();
    private List<Map<String, Object>> works = new ArrayList<>();
    private List<Map<String, Object>> projects = new ArrayList<>();
    private List<Map<String, Object>> languages = new ArrayList<>();

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSelfEvaluation() {
        return selfEvaluation;
    }

    public void setSelfEvaluation(String selfEvaluation) {
        this.selfEvaluation = selfEvaluation;
    }

    public List<Map<String, Object>> getEducations() {
        return educations;
    }

    public void setEducations(List<Map<String, Object>> educations) {
        this.educations = educations;
    }

    public List<Map<String, Object>> getWorks() {
        return works;
    }

    public void setWorks(List<Map<String, Object>> works) {
        this.works = works;
    }

    public List<Map<String, Object>> getProjects() {
        return projects;
    }

    public void setProjects(List<Map<String, Object>> projects) {
        this.projects = projects;
    }

    public List<Map<String, Object>> getLanguages() {
        return languages;
    }

    public void setLanguages(List<Map<String, Object>> languages) {
        this.languages = languages;
    }
}

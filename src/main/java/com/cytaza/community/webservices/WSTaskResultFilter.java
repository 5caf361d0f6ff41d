package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * Adds task criteria. onlyIncomplete defaults to true, so a new instance excludes completed tasks
 * until that flag is cleared.
 */
@XmlType(name = "TaskResultFilter")
public class WSTaskResultFilter extends WSResultFilter {

    /**
     * <p>Constant used to sort results by task due date.</p>
     */
    public static final int DUE_DATE = 6000;

    /**
     * <p>Used when specifying projectID when searching.
     * A project ID of -1 means that the query should
     * return Tasks not associated with any Project. </p>
     */
    public static final int UNASSIGNED = -1;

    /** 
     * <p>An ownerID of PERSONAL means that the query should 
     * return Tasks not associated with any owner.</p>
     */
    public static final int PERSONAL = -1;

    /**
     * <p>Only tasks assigned to the specified project.
     * Leave this alone if you don't care what the projectID
     * is, or if you are basing your query on something else,
     * such as OwnerID.</p>
     */
    private Long projectID = null;

    /**
     * <p>Only tasks assigned to the specified owner. 
     * Leave this alone if you don't care what the ownerID is.</p>
     */
    private Long ownerID = null;

    /**
     * <p>Only incomplete tasks are returned by the query.</p>
     */
    private boolean onlyIncomplete = true;

    /** 
     * <p>Only completed tasks are return by the query.</p>
     */
    private boolean onlyComplete = false;

    /**
     * <p>Only tasks without any project assigned. May be used with OwnerID
     * to further restrict the query.</p>
     */
    private boolean onlyPersonal = false;

    /**
     * <p>Only tasks with an associated project. May be used with OwnerID
     * to further restrict the query.</p>
     */
    private boolean onlyProject = false;

    /** 
     * <p>The smallest due date that a task should have to be returned.</p>
     */
    private Date dueDateRangeMin = null;

    /**
     * <p>The largest due date that a task should have to be returned.</p>
     */
    private Date dueDateRangeMax = null;

    /**
     * <p>Creates a simple default filter. Returns incomplete tasks only, and
     * sorts them by due date.</p>
     */
    public static WSTaskResultFilter createDefaultFilter() {
        WSTaskResultFilter resultFilter = new WSTaskResultFilter();
        // Ascending order puts the earliest due date first.
        resultFilter.setSortField(DUE_DATE);
        resultFilter.setSortOrder(ASCENDING);
        return resultFilter;
    }


    /**
     * <p>Creates a default filter sorted by due date for the specified project.</p>
     *
     *
     * @param project the project to get Tasks for. Note: all permissions within the 
     * project must still be met to return tasks.
     * @return the filter. 
     */
    public static WSTaskResultFilter createDefaultFilter(WSProject project) {
        WSTaskResultFilter resultFilter = new WSTaskResultFilter();
        // A null project throws NullPointerException here.
        resultFilter.setProjectID(project.getID());
        resultFilter.setSortField(DUE_DATE);
        resultFilter.setSortOrder(ASCENDING);
        return resultFilter;
    }

    public Date getDueDateRangeMax() {
        return dueDateRangeMax;
    }

    public void setDueDateRangeMax(Date dueDateRangeMax) {
        this.dueDateRangeMax = dueDateRangeMax;
    }

    public Date getDueDateRangeMin() {
        return dueDateRangeMin;
    }

    public void setDueDateRangeMin(Date dueDateRangeMin) {
        this.dueDateRangeMin = dueDateRangeMin;
    }

    public boolean isOnlyComplete() {
        return onlyComplete;
    }

    /**
     * The setters do not keep onlyComplete and onlyIncomplete, or onlyPersonal and onlyProject,
     * mutually exclusive. Setting both flags of a pair stores both as true.
     */
    public void setOnlyComplete(boolean onlyComplete) {
        this.onlyComplete = onlyComplete;
    }

    public boolean isOnlyIncomplete() {
        return onlyIncomplete;
    }

    public void setOnlyIncomplete(boolean onlyIncomplete) {
        this.onlyIncomplete = onlyIncomplete;
    }

    public boolean isOnlyPersonal() {
        return onlyPersonal;
    }

    public void setOnlyPersonal(boolean onlyPersonal) {
        this.onlyPersonal = onlyPersonal;
    }

    public boolean isOnlyProject() {
        return onlyProject;
    }

    public void setOnlyProject(boolean onlyProject) {
        this.onlyProject = onlyProject;
    }

    public Long getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(Long ownerID) {
        this.ownerID = ownerID;
    }

    public Long getProjectID() {
        return projectID;
    }

    public void setProjectID(Long projectID) {
        this.projectID = projectID;
    }

   /**
    * Compares only fields declared in this class. Inherited criteria such as sort order, paging
    * and tags are ignored, so filters differing only in those are equal.
    */
   public boolean equals(Object o) {
       if (this == o) {
           return true;
       }
       // Using getClass rather than instanceof means an instance never equals a subclass instance,
       // which keeps equality symmetric.
       if (o == null || getClass() != o.getClass()) {
           return false;
       }

       final WSTaskResultFilter that = (WSTaskResultFilter) o;

       if (onlyComplete != that.onlyComplete) {
           return false;
       }
       if (onlyIncomplete != that.onlyIncomplete) {
           return false;
       }
       if (onlyPersonal != that.onlyPersonal) {
           return false;
       }
       if (onlyProject != that.onlyProject) {
           return false;
       }
       if (ownerID != null ? !ownerID.equals(that.ownerID) : that.ownerID != null) {
           return false;
       }
       if (projectID != null ? !projectID.equals(that.projectID) : that.projectID != null) {
           return false;
       }
       if (dueDateRangeMax != null ? !dueDateRangeMax.equals(that.dueDateRangeMax) : that.dueDateRangeMax != null) {
           return false;
       }
       if (dueDateRangeMin != null ? !dueDateRangeMin.equals(that.dueDateRangeMin) : that.dueDateRangeMin != null) {
           return false;
       }

       return true;
   }

   /**
    * Uses the same fields as equals, so equal filters hash equally. Each Long is folded to an int
    * as its high 32 bits XOR its low 32 bits; e.g. 5 gives 5.
    */
   public int hashCode() {
       int result;
       result = (projectID != null ? (int) (projectID ^ (projectID >>> 32)) : 0);
       result = 31 * result + (ownerID != null ? (int) (ownerID ^ (ownerID >>> 32)) : 0);
       result = 31 * result + (onlyIncomplete ? 1 : 0);
       result = 31 * result + (onlyComplete ? 1 : 0);
       result = 31 * result + (onlyPersonal ? 1 : 0);
       result = 31 * result + (onlyProject ? 1 : 0);
       result = 31 * result + (dueDateRangeMin != null ? dueDateRangeMin.hashCode() : 0);
       result = 31 * result + (dueDateRangeMax != null ? dueDateRangeMax.hashCode() : 0);
       return result;
   }

   /**
    * Lists only the fields declared in this class, not the inherited ones.
    */
   public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("WSTaskResultFilter");
        sb.append("{dueDateRangeMax=").append(dueDateRangeMax);
        sb.append(", projectID=").append(projectID);
        sb.append(", ownerID=").append(ownerID);
        sb.append(", onlyIncomplete=").append(onlyIncomplete);
        sb.append(", onlyComplete=").append(onlyComplete);
        sb.append(", onlyPersonal=").append(onlyPersonal);
        sb.append(", onlyProject=").append(onlyProject);
        sb.append(", dueDateRangeMin=").append(dueDateRangeMin);
        sb.append('}');
        return sb.toString();
    }
}

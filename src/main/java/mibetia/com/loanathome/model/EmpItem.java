package mibetia.com.loanathome.model;

/**
 * The staff member picked in the employee search, handed to the appointment form.
 */
public class EmpItem {
    private String empId;
    private String empName;
    private String empCode;

    public EmpItem(String empId, String empName, String empCode) {
        this.empId = empId;
        this.empName = empName;
        this.empCode = empCode;
    }

    public String getEmpId() {
        return empId;
    }

    public String getEmpName() {
        return empName;
    }

    public String getEmpCode() {
        return empCode;
    }
}

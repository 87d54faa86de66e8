// Stand-in for the platform's listener of the answer to a confirmation (the project only passes it on).
package kd.bos.form;

public class ConfirmCallBackListener {
}

package mibetia.com.loanathome.model.Result.CustomerSave;

import mibetia.com.loanathome.model.Result.Save.SaveStatusOutput;

/**
 * Customer save reply, shaped like every other save reply; Result1 holds the saved value, 1 or
 * more on success.
 */
public class CustomerSaveOutput extends SaveStatusOutput {
}

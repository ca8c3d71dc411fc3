/*
 * Callback for when a patient is added, or when the patient at a given list position is edited.
 */
package com.lorrorix.intentionmedical.interfacee;

import com.lorrorix.intentionmedical.beans.PatientBean;

public interface OnAddPatientListener {
    void onAddPatient(PatientBean.Patient patient);

    void onEditPatient(int position, PatientBean.Patient patient);
}
